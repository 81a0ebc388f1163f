/*
 * Routes the steps dialog's cancel action to the activity's give-up dialog for the same packet;
 * the main action does nothing.
 */
package com.belnelin.huluz.sign15.activity;

import com.belnelin.huluz.activity.callback.ActionListener;

class FiveDialogCloseListener implements ActionListener {
    final FiveSignDialogCallback callback;

    FiveDialogCloseListener(FiveSignDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancelAction() {
        callback.activity.showGiveUpDialog(callback.entity);
    }

    @Override
    public void onAction() {

    }
}
