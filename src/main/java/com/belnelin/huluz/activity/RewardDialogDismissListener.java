/*
 * Clears the activity's lottery dialog field on dismiss so the next RewardDialogCallback builds a
 * new one. When the callback's code is 4, it also finishes currentActivity.
 */
package com.belnelin.huluz.activity;

import android.content.DialogInterface;

class RewardDialogDismissListener implements DialogInterface.OnDismissListener {
    final RewardDialogCallback callback;

    RewardDialogDismissListener(RewardDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RewardDialogCallback outer = callback;
        BaseActivity activity = outer.activity;
        activity.lotteryResultDialog = null;
        if (outer.code == 4) {
            activity.currentActivity.finish();
        }
    }
}
