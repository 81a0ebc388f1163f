// Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: turns HTML text into a
// formatted TextView text whose links are reported to the click listener.
package com.zzhoujay.richtext;

import android.content.Context;

public class RichText {

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.b_2(source);
    }

    /** The name some callers use for from(). */
    public static RichTextConfig.b_2 k(String source) {
        return new RichTextConfig.b_2(source);
    }

    /** This stand-in loads no images, so it keeps no cache; nothing to set up. */
    public static void initCacheDir(Context context) {
    }

    /** Nothing is cached, so nothing to release. */
    public static void recycle() {
    }
}
