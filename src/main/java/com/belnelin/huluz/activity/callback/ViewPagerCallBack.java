/*
 * Paired start and stop notifications, neither taking nor returning any value.
 */
package com.belnelin.huluz.activity.callback;

public interface ViewPagerCallBack {
    void start();
    void stop();
}
