package com.belnelin.huluz.activity.callback;

/**
 * Asks the page to load its data again.
 */
public interface RefreshListener {
    void onRefresh2();
}
