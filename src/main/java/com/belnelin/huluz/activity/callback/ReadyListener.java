package com.belnelin.huluz.activity.callback;

/**
 * onReady when the task is ready to go on; onClick for the tap that starts it.
 */
public interface ReadyListener {
    void onReady();

    void onClick();
}
