/*
 * Loads a URL through the Fresco image pipeline and reports the decoded bitmap to an
 * ImageCallback. load parses the URL, fetchBitmap subscribes a FetchSubscriber to the decode data
 * source, and on success BitmapCopyTask calls postResult, which runs onSuccess on the main thread.
 * One lazily created instance is shared, along with the single-thread executor that submit uses.
 */
package com.belnelin.huluz.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belnelin.huluz.callback.ImageCallback;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ImageFetcher {

    private static ImageFetcher instance;

    public static ImageFetcher getInstance() {
        if (instance == null) {
            instance = new ImageFetcher();
        }
        return instance;
    }

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    final <T> void postResult(final T finalZ,final Uri imageUri,final ImageCallback<T> imageCallback) {
        // A main-looper Handler is created for each result, so onSuccess runs on the UI thread
        // whichever thread delivered the result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                imageCallback.onSuccess(imageUri,finalZ);
            }
        });
    }

    final <T> Future<T> submit(Callable<T> callable) {
        return executor.submit(callable);
    }

    public final void load(String url,final ImageCallback<Bitmap> imageCallback){

        // An empty or null URL returns without any callback.
        if (TextUtils.isEmpty(url)){
            return;
        }
        try {
            fetchBitmap(Uri.parse(url),imageCallback);
        } catch (Exception e) {
            e.printStackTrace();
            // Synchronous errors from building or subscribing the request are reported with the
            // same parsed URI. The callback must be non-null here.
            imageCallback.onFailure(Uri.parse(url),e);
        }
    }


    private void fetchBitmap(Uri uri, final ImageCallback<Bitmap> imageCallback) {
        ImageRequest imageRequest =
                ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .build();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(imageRequest, null);
        // CallerThreadExecutor runs the subscriber's methods on whichever thread the pipeline
        // completes on, so the bitmap copy happens on that thread.
        dataSource.subscribe(new FetchSubscriber(this,imageCallback,uri), CallerThreadExecutor.getInstance());
    }

}
