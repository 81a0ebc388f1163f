// Stand-in for the cmgame mini-game SDK (com.cmcm.cmgame), which no registry serves: the image loader the host
// app supplies for game icons.
package com.cmcm.cmgame;

import android.content.Context;
import android.widget.ImageView;

public interface IImageLoader {
    void loadImage(Context context, String imageUrl, ImageView imageView, int defaultImgId);
}
