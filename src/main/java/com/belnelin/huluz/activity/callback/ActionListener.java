package com.belnelin.huluz.activity.callback;

/**
 * Dialog buttons: onAction for the main button, onCancelAction for close or cancel.
 */
public interface ActionListener {
    void onAction();

    void onCancelAction();
}
