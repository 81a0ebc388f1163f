/*
 * Builds Fresco image requests and attaches them to a SimpleDraweeView, and every show overload
 * funnels into the six-argument showWithLow. That method makes a progressive full-fetch request
 * for the main URI. It adds a resize hint and a low-resolution first request only when asked, and
 * it reuses the view's old controller. initFresco has to run before any show call, because
 * Fresco.newDraweeControllerBuilder needs an initialized Fresco.
 */
package com.jaltetix.comm_dealer.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jaltetix.comm_dealer.config.FrescoConfig;

public class ImageShowder {

    public static void showWithLow(SimpleDraweeView draweeView, Uri res, Uri lowRes) {
        // A width of zero skips resizing, and a null listener leaves the builder's listener unset.
        showWithLow(draweeView, res, lowRes, 0, 0, null);
    }

    /**
     * Loads an image progressively, optionally showing a low-resolution image first.
     * Resizing is applied only when width is positive.
     */
    public static void showWithLow(SimpleDraweeView draweeView, Uri res, Uri lowRes, int width, int height,
                                   ControllerListener listener) {
        DraweeController controller;
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(res);
        // Height is not checked, so a call with width 200 and height 0 still passes
        // ResizeOptions(200, 0).
        if (width > 0) {
            ResizeOptions resizeOptions = new ResizeOptions(width, height);
            requestBuilder.setResizeOptions(resizeOptions);
        }
        ImageDecodeOptions decodeOptions = ImageDecodeOptions.newBuilder().build();
        requestBuilder.setProgressiveRenderingEnabled(true).setImageDecodeOptions(decodeOptions)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);
        ImageRequest request = requestBuilder.build();
        // Passing the view's current controller lets Fresco reuse it rather than allocate a new
        // one on each call.
        final PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setCallerContext(draweeView.getContext()).setOldController(draweeView.getController()).setImageRequest(request);
        if (lowRes != null) {
            builder.setLowResImageRequest(ImageRequest.fromUri(lowRes));
        }
        if (listener != null) {
            builder.setControllerListener(listener);
        }
        controller = builder.build();
        // Setting the controller starts the load, and any low-res request is shown until the main
        // image replaces it.
        draweeView.setController(controller);
    }

    public static void show(SimpleDraweeView draweeView, Uri res, int width, int height, ControllerListener listener) {
        showWithLow(draweeView, res, null, width, height, listener);
    }

    public static void show(SimpleDraweeView draweeView, Uri res) {
        show(draweeView, res, 0, 0, null);
    }

    public static void show(SimpleDraweeView draweeView, Uri res, int width, int height) {
        show(draweeView, res, width, height, null);
    }

    public static void initFresco(Context context) {
        // FrescoConfig.buildConfig supplies the pipeline settings that all later requests use.
        ImagePipelineConfig config = FrescoConfig.buildConfig(context);
        Fresco.initialize(context, config);
    }

    public static void filter(final Context context, final ImageView imageView, final boolean b) {
    }
}
