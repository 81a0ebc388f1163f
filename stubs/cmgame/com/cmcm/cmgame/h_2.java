// Stand-in for the cmgame mini-game SDK (com.cmcm.cmgame), which no registry serves: the image loader under the
// name some callers use; a() loads one image.
package com.cmcm.cmgame;

import android.content.Context;
import android.widget.ImageView;

public interface h_2 {
    void a(Context context, String url, ImageView imageView, int defaultResId);
}
