/*
 * Listener for a phone dialog with separate click and cancel handlers.
 */
package com.belnelin.huluz.activity.callback;

public interface PhoneDialogCallBack {
    void onClick();
    void onCencal();
}
