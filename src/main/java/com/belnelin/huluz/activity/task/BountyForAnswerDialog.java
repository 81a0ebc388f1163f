/*
 * Builds and shows the answer reward dialog once the bounty detail loads. It combines that detail
 * with the top-today entity and the context captured by the parent TaskTopLoadForAnswerDialog.
 */
package com.belnelin.huluz.activity.task;

import android.view.Gravity;

import com.belnelin.huluz.activity.callback.BountyDetailListener;
import com.belnelin.huluz.activity.dialog.AnswerRewardDialog;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;

class BountyForAnswerDialog implements BountyDetailListener {
    final TaskTopLoadForAnswerDialog parent;
    final TaskTopTodayEntity topToday;

    BountyForAnswerDialog(TaskTopLoadForAnswerDialog parent, TaskTopTodayEntity topToday) {
        this.parent = parent;
        this.topToday = topToday;
    }

    @Override
    public void onBountyDetailLoaded(BountyDetailEntity bountyDetail, String msg) {
        // An answer reward dialog that is already on screen is kept, and no second one is created.
        if (parent.host.answerRewardDialog != null && parent.host.answerRewardDialog.isShowing()) {
            return;
        }
        parent.host.answerRewardDialog = new AnswerRewardDialog(parent.host.activity, Gravity.CENTER, bountyDetail, topToday, null, parent.fromAnswer, parent.task, parent.taskList, parent.card, parent.host.rewardFlag, parent.ratio, parent.answerDialog, parent.index);
        // The new dialog is stored on the host even when it is not shown because the activity is
        // finishing.
        if (parent.host.activity.isFinishing() || parent.host.answerRewardDialog.isShowing())
            return;
        parent.host.answerRewardDialog.show();
    }
}
