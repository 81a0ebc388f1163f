package com.belnelin.huluz.activity.callback;

/**
 * onLoadingStart when a load succeeds; onLoadingMessage with a message otherwise.
 */
public interface LoadingCallback {
    void onLoadingStart();

    void onLoadingMessage(String message);
}
