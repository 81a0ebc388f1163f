/*
 * Task callback with plain, pop-flagged and finish notifications, all without results.
 */
package com.belnelin.huluz.activity.callback;

public interface CallBackTask {
    void callBack();
    void callBack(boolean isPop);
    void callBackFinish();
}
