/*
 * Generic callback that reports, per Uri, a loaded result of type T, a failure, or cancellation.
 */
package com.belnelin.huluz.listener;

import android.net.Uri;

public interface FrescoBitmapCallback<T> {
    /**
     * 加载成功
     *
     * @param param
     * @param result
     */
    void onSuccess(Uri param,T result);
    void onFailure(Uri param,Throwable throwable);

    void onCancel(Uri param);

}
