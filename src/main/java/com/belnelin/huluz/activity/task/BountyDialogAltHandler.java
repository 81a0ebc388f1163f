/*
 * Final step of the single-step reward chain: when the bounty detail arrives it builds a
 * TaskStepRewardDialog from the bounty, the top-today entity and the values TopTodayAltHandler
 * captured, stores the dialog on the activity and shows it.
 */
package com.belnelin.huluz.activity.task;

import android.view.Gravity;

import com.belnelin.huluz.activity.callback.BountyDetailListener;
import com.belnelin.huluz.activity.dialog.TaskStepRewardDialog;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;

class BountyDialogAltHandler implements BountyDetailListener {

    final TopTodayAltHandler handler;
    final TaskTopTodayEntity topToday;

    BountyDialogAltHandler(TopTodayAltHandler handler, TaskTopTodayEntity entity) {
        this.handler = handler;
        topToday = entity;
    }

    @Override
    public void onBountyDetailLoaded(BountyDetailEntity bounty, String msg) {
        // A dialog that is still showing makes a repeated callback return, so results arriving
        // twice don't stack two dialogs.
        if (handler.activity.taskStepRewardDialog != null && handler.activity.taskStepRewardDialog.isShowing()) {
            return;
        }
        handler.activity.taskStepRewardDialog = new TaskStepRewardDialog(handler.activity.currentActivity, Gravity.CENTER, bounty, topToday, null, handler.flag, handler.task, handler.tickets, handler.cardTomorrow, handler.activity.topTodayRewarded, handler.index, handler.amount, handler.step);

        // A finishing activity gets no dialog.
        if (!handler.activity.currentActivity.isFinishing() && !handler.activity.taskStepRewardDialog.isShowing()) {
            handler.activity.taskStepRewardDialog.show();
        }
    }

}
