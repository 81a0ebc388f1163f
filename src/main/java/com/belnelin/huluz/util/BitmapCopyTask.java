/*
 * Copies a decoded bitmap and hands the copy to the fetcher, which posts it to the subscriber's
 * callback on the main thread.
 */
package com.belnelin.huluz.util;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

class BitmapCopyTask implements Callable<Bitmap> {

    final FetchSubscriber subscriber;
    final Bitmap bitmap;

    BitmapCopyTask(FetchSubscriber subscriber, final Bitmap bitmap) {
        this.subscriber = subscriber;
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap call() {
        Bitmap resultBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
        // If the copy is null or recycled, nothing is posted, so the callback gets neither success
        // nor failure.
        if (resultBitmap == null || resultBitmap.isRecycled()) {
            return resultBitmap;
        }
        subscriber.fetcher.postResult(resultBitmap,subscriber.uri,subscriber.callback);
        return resultBitmap;
    }
}
