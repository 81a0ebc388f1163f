/*
 * Receives the results of one image pipeline fetch and turns them into calls on an ImageCallback
 * for the given URI. Progress updates become onStart, and pipeline failures and unusable bitmaps
 * become onFailure. A valid bitmap is copied by BitmapCopyTask, which asks the ImageFetcher to
 * post onSuccess on the main thread. A null callback silences every outcome.
 */
package com.belnelin.huluz.util;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.callback.ImageCallback;

class FetchSubscriber extends BaseBitmapDataSubscriber {

    final ImageFetcher fetcher;
    final ImageCallback callback;
    final Uri uri;

    FetchSubscriber(ImageFetcher fetcher, final ImageCallback imageCallback,Uri uri) {
        this.fetcher = fetcher;
        this.callback = imageCallback;
        this.uri = uri;
    }

    @Override
    public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
        super.onProgressUpdate(dataSource);
        if (callback == null){
            return;
        }
        // onStart fires on every progress update, so a callback may see it several times for one
        // fetch.
        callback.onStart(uri);
    }

    @Override
    public void onFailureImpl(DataSource dataSource) {
        if (callback == null){
            return;
        }
        // A null data source yields onFailure with a null throwable.
        final Throwable throwable = dataSource != null ? dataSource.getFailureCause() : null;


        callback.onFailure(uri,throwable);

    }

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        if (callback == null) {
            Logger.error("fetch","callback == null");
            return;
        }
        // Null or recycled bitmaps are reported through onFailure.
        if (bitmap == null || bitmap.isRecycled()) {
            Logger.error("fetch","bitmap == null");
            callback.onFailure(uri,new IllegalStateException("bitmap == null"));
            return;
        }
        // The bitmap is valid only during this call (the pipeline releases it afterwards), so it is
        // copied here, and only the copy is delivered.
        new BitmapCopyTask(this,bitmap).call();
    }
}
