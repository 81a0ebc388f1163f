package com.belnelin.huluz.activity.callback;

/**
 * Passes one result object (may be null).
 */
public interface ObjectCallback {
    void onResult(Object result);
}
