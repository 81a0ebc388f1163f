/*
 * Builds and shows the task reward dialog once the bounty detail loads. It passes the top-today
 * entity and the values captured by the parent TaskTopLoadForRewardDialog, including the answer's
 * steps and subIndex.
 */
package com.belnelin.huluz.activity.task;

import android.view.Gravity;

import com.belnelin.huluz.activity.callback.BountyDetailListener;
import com.belnelin.huluz.activity.dialog.TaskRewardDialog;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;

class BountyForRewardDialog implements BountyDetailListener {
    final TaskTopLoadForRewardDialog parent;
    final TaskTopTodayEntity topToday;

    BountyForRewardDialog(TaskTopLoadForRewardDialog parent, TaskTopTodayEntity topToday) {
        this.parent = parent;
        this.topToday = topToday;
    }

    @Override
    public void onBountyDetailLoaded(BountyDetailEntity bountyDetail, String msg) {
        // A task reward dialog that is already showing is left alone, and no new one replaces it.
        if (parent.host.taskRewardDialog != null && parent.host.taskRewardDialog.isShowing()) {
            return;
        }
        // parent.answer must be non-null here, since its steps are read directly.
        parent.host.taskRewardDialog = new TaskRewardDialog(parent.host.activity, Gravity.CENTER, bountyDetail, topToday, null, parent.fromAnswer, parent.task, parent.taskList, parent.card, parent.host.rewardFlag, parent.answer.steps, parent.index, parent.ratio, parent.subIndex, parent.answerDialog);
        if (parent.host.activity.isFinishing() || parent.host.taskRewardDialog.isShowing())
            return;
        parent.host.taskRewardDialog.show();
    }
}
