package com.belnelin.huluz.activity.callback;

/**
 * Receives whether a price was found and the price.
 */
public interface ProgressListener {
    void onProgressChanged(boolean success, float price);
}
