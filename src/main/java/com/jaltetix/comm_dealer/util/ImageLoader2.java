/*
 * Loads images into SimpleDraweeView widgets through Fresco, once initialize has installed the
 * FrescoConfig pipeline. load, loadResized and loadWithListener fill in defaults (no resize, no
 * listener, no thumbnail) and lead into loadImage. loadImage builds one ImageRequest and a
 * controller that replaces the view's current one.
 */
package com.jaltetix.comm_dealer.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jaltetix.comm_dealer.config.FrescoConfig;

public class ImageLoader2
{

    public static void initialize(Context context) {

        // Must run before any load call, because Fresco.newDraweeControllerBuilder needs the
        // initialized pipeline.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(context, FrescoConfig.buildConfig(context));
    }

    public static void configureView(Context context, ImageView targetView, boolean imageCacheEnabled) {
    }

    public static void load(SimpleDraweeView targetView, Uri parse) {
        loadWithListener(targetView, parse, 0, 0, null);
    }

    public static void loadResized(SimpleDraweeView targetView, Uri parse, int width, int height) {
        loadWithListener(targetView, parse, width, height, null);
    }

    public static void loadWithListener(SimpleDraweeView targetView, Uri parse, int width, int height,
        com.facebook.drawee.controller.ControllerListener listener) {
        loadImage(targetView, parse, null, width, height, listener);
    }

    public static void loadImage(SimpleDraweeView targetView, Uri imageUri, Uri thumbnailUri, int width,
        int height, com.facebook.drawee.controller.ControllerListener listener) {
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(imageUri);
        // Only width is checked. A width of 0 or less skips resizing, while a positive width with
        // a height of 0 is still passed through as given.
        if (width > 0) {
            imageRequestBuilder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(width, height));

        }
        com.facebook.imagepipeline.common.ImageDecodeOptions build = com.facebook.imagepipeline.common.ImageDecodeOptions.newBuilder().build();
        imageRequestBuilder.setProgressiveRenderingEnabled(true);
        imageRequestBuilder.setImageDecodeOptions(build);
        // FULL_FETCH allows the request to go all the way to the network when no cache holds the
        // image.
        imageRequestBuilder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
        ImageRequest imageRequest = imageRequestBuilder.build();
        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
        controllerBuilder.setCallerContext(targetView.getContext());
        // Passing the view's old controller lets Fresco reuse it for the same view instead of
        // starting from scratch, which matters when views are recycled in lists.
        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder value = controllerBuilder.setOldController(targetView.getController()).setImageRequest(imageRequest);
        if (thumbnailUri != null) {
            // The thumbnail request is shown first and is replaced once the full image arrives.
            value = value.setLowResImageRequest(ImageRequest.fromUri(thumbnailUri));
        }
        if (listener != null) {
            value = value.setControllerListener(listener);
        }
        targetView.setController(value.build());
    }
}
