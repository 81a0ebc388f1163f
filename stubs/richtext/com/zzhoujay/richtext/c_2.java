// Stand-in for RichText (com.zzhoujay.richtext), which no registry serves: the name some callers use
// for RichTextConfig (so c_2.b_2 is its builder).
package com.zzhoujay.richtext;

public class c_2 extends RichTextConfig {
}
