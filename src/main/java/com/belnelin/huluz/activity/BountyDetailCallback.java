/*
 * Second step of the bounty chain: when the bounty detail arrives, it builds a TaskVoucherDialog
 * on the activity. The dialog combines that detail with the top-today entity and the flag, item
 * list, tomorrow card and step captured by BountyDialogCallback.
 */
package com.belnelin.huluz.activity;

import android.view.Gravity;

import com.belnelin.huluz.activity.callback.BountyDetailListener;
import com.belnelin.huluz.activity.dialog.TaskVoucherDialog;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;

class BountyDetailCallback implements BountyDetailListener {
    final BountyDialogCallback callback;
    final TaskTopTodayEntity topToday;

    BountyDetailCallback(BountyDialogCallback callback, TaskTopTodayEntity taskTopTodayEntity) {
        this.callback = callback;
        this.topToday = taskTopTodayEntity;
    }

    @Override
    public void onBountyDetailLoaded(BountyDetailEntity bountyDetailEntity, String msg) {
        BaseActivity baseActivity = callback.activity;
        BountyDialogCallback bountyDialogCallback = callback;
        // Builds a new dialog into the field unless one is already visible. rewardAvailable must already be set, which
        // BountyDialogCallback does before requesting this detail.
        if (baseActivity.taskVoucherDialog != null && baseActivity.taskVoucherDialog.isShowing()) {
            return;
        }
        // The field is replaced with a new dialog whenever none is showing. No dismiss listener is
        // set here, so the field keeps a closed dialog, and the isShowing test above is what
        // allows a new one to be built.
        baseActivity.taskVoucherDialog = new TaskVoucherDialog(callback.activity.currentActivity, Gravity.CENTER, bountyDetailEntity, this.topToday, null, bountyDialogCallback.flag, bountyDialogCallback.items, bountyDialogCallback.cardTomorrow, callback.activity.rewardAvailable, null, 0, bountyDialogCallback.step);
        if (!callback.activity.currentActivity.isFinishing() && !callback.activity.taskVoucherDialog.isShowing()) {
            callback.activity.taskVoucherDialog.show();
        }
    }
}
