/*
 * Callback with a plain notification and a variant carrying a URL string.
 */
package com.belnelin.huluz.activity.callback;

public interface CallBackBack {
    void callback();
    void callback(String url);
}
