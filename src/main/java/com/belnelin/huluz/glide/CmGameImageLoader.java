/*
 * Adapts Glide to the IImageLoader interface: each call loads the URL into the given view, showing
 * the default drawable while loading and again if the load fails.
 */
package com.belnelin.huluz.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cmcm.cmgame.IImageLoader;

public class CmGameImageLoader implements IImageLoader {
    @Override
    public void loadImage(Context context, String imageUrl, ImageView imageView, int defaultImgId) {

        RequestOptions options = new RequestOptions();

        // 设置占位图
        options.placeholder(defaultImgId);
        options.error(defaultImgId);

        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }
}
