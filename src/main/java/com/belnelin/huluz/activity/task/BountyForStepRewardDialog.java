/*
 * Builds and shows the step reward dialog once the bounty detail loads. It uses the top-today
 * entity together with the upload step, index and ratio captured by
 * TaskTopLoadForStepRewardDialog.
 */
package com.belnelin.huluz.activity.task;

import android.view.Gravity;

import com.belnelin.huluz.activity.callback.BountyDetailListener;
import com.belnelin.huluz.activity.dialog.TaskStepRewardDialog;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;

class BountyForStepRewardDialog implements BountyDetailListener {
    final TaskTopLoadForStepRewardDialog parent;
    final TaskTopTodayEntity topToday;

    BountyForStepRewardDialog(TaskTopLoadForStepRewardDialog parent, TaskTopTodayEntity topToday) {
        this.parent = parent;
        this.topToday = topToday;
    }

    @Override
    public void onBountyDetailLoaded(BountyDetailEntity bountyDetail, String msg) {
        // Returns early while a step reward dialog is already showing, leaving that dialog in
        // place.
        if (parent.host.taskStepRewardDialog != null && parent.host.taskStepRewardDialog.isShowing()) {
            return;
        }
        parent.host.taskStepRewardDialog = new TaskStepRewardDialog(parent.host.activity, Gravity.CENTER, bountyDetail, topToday, null, parent.fromAnswer, parent.task, parent.taskList, parent.card, parent.host.rewardFlag, parent.index, parent.ratio, parent.uploadStep);
        // Showing is skipped when the activity is finishing, but the dialog still stays in the
        // host field.
        if (parent.host.activity.isFinishing() || parent.host.taskStepRewardDialog.isShowing())
            return;
        parent.host.taskStepRewardDialog.show();
    }
}
