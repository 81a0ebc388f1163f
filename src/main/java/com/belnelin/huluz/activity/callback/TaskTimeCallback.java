/*
 * Callback that receives a package name string from its caller.
 */
package com.belnelin.huluz.activity.callback;

public interface TaskTimeCallback {
    void  getPageckName(String packageName);
}
