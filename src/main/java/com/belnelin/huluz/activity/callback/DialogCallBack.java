/*
 * Two-choice dialog listener with separate yes and no handlers.
 */
package com.belnelin.huluz.activity.callback;

public interface DialogCallBack {
    void callYes();
    void callNo();
}
