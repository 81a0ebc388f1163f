package com.belnelin.huluz.activity.callback;

/**
 * A dialog's confirm and cancel buttons and its check box.
 */
public interface DialogActionListener {
    void onConfirm();

    void onCancel();

    void onToggle(boolean checked);
}
