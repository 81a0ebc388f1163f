package com.belnelin.huluz.util;

import android.graphics.Bitmap;
import android.net.Uri;

import com.belnelin.huluz.listener.FrescoBitmapCallback;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Loads images as bitmaps through Fresco's pipeline (memory, disk or network).
 */
public class FrescoLoadUtil {

    private static final FrescoLoadUtil INSTANCE = new FrescoLoadUtil();

    public static FrescoLoadUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Reports a copy of the decoded bitmap (the pipeline's own is released after the callback) on the
     * main thread.
     */
    public void loadImageBitmap(String url, final FrescoBitmapCallback<Bitmap> callback) {
        final Uri uri = Uri.parse(url == null ? "" : url);
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    callback.onFailure(uri, new IllegalStateException("no bitmap"));
                } else {
                    callback.onSuccess(uri, bitmap.copy(bitmap.getConfig(), false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                callback.onFailure(uri, source.getFailureCause());
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> source) {
                callback.onCancel(uri);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
