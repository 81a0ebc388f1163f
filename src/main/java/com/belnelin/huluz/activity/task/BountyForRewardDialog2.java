/*
 * Builds and shows the second task reward dialog once the bounty detail loads. It gives the dialog
 * the host's taskUploadStepEntityList, the upload step captured by TaskTopLoadForRewardDialog2 and
 * the top-today entity.
 */
package com.belnelin.huluz.activity.task;

import android.view.Gravity;

import com.belnelin.huluz.activity.callback.BountyDetailListener;
import com.belnelin.huluz.activity.dialog.TaskRewardDialog2;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;

class BountyForRewardDialog2 implements BountyDetailListener {
    final TaskTopLoadForRewardDialog2 parent;
    final TaskTopTodayEntity topToday;

    BountyForRewardDialog2(TaskTopLoadForRewardDialog2 parent, TaskTopTodayEntity topToday) {
        this.parent = parent;
        this.topToday = topToday;
    }

    @Override
    public void onBountyDetailLoaded(BountyDetailEntity bountyDetail, String msg) {
        // Returns early while this dialog is already showing, so repeated bounty loads do not
        // stack another one on top.
        if (parent.host.taskRewardDialog2 != null && parent.host.taskRewardDialog2.isShowing()) {
            return;
        }
        parent.host.taskRewardDialog2 = new TaskRewardDialog2(parent.host.activity, Gravity.CENTER, bountyDetail, topToday, null, parent.fromAnswer, parent.task, parent.taskList, parent.card, parent.host.rewardFlag, parent.host.taskUploadStepEntityList, parent.index, parent.ratio, parent.uploadStep);
        // A finishing activity keeps the new dialog in the host field but never shows it.
        if (parent.host.activity.isFinishing() || parent.host.taskRewardDialog2.isShowing())
            return;
        parent.host.taskRewardDialog2.show();
    }
}
