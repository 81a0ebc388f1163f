package com.belnelin.huluz.activity.callback;

/**
 * Called once the work is done.
 */
public interface SimpleCallback {
    void onDone();
}
