package com.belnelin.huluz.activity.callback;

/**
 * Starts and stops a running animation or scroll.
 */
public interface MediaControl {
    void start();

    void stop();
}
