/*
 * Reports a task's lifecycle: start, error text, action-tagged data, and completion.
 */
package com.belnelin.huluz.callback;

public interface TaskCallback {

    void onStart();
    void onError(String msg);
    void onData(String action, String data);
    void onComplete();

}
