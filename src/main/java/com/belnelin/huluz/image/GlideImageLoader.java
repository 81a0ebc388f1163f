/*
 * Implements the h_2 image-loading hook with Glide. Method a loads url into imageView and uses
 * defaultResId both as the placeholder while loading and as the image if loading fails.
 */
package com.belnelin.huluz.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cmcm.cmgame.h_2;

/************************
 * 用Glide加载图片
 ************************/
public class GlideImageLoader implements h_2 {
    @Override
    public void a(Context context, String url, ImageView imageView, int defaultResId) {
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.placeholder(defaultResId);
        options.error(defaultResId);
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
