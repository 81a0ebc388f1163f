/*
 * Callback for an image load keyed by Uri: start, loaded result, or failure.
 */
package com.belnelin.huluz.callback;

import android.net.Uri;

public interface ImageCallback<T> {

    void onStart(Uri uri);
    void onSuccess(Uri uri, T img);
    void onFailure(Uri uri, Throwable throwable);

}
