/*
 * Clears the activity's stepsDialog reference when the dialog closes, so a later response builds
 * and shows a new one.
 */
package com.belnelin.huluz.sign15.activity;

import android.content.DialogInterface;

class StepsDialogDismissListener implements DialogInterface.OnDismissListener {
    final FiveSignDialogCallback callback;

    StepsDialogDismissListener(FiveSignDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.activity.stepsDialog = null;
    }
}
