/*
 * Final step of the multi-step reward chain: when the bounty detail arrives it builds a
 * TaskRewardDialog2 from the bounty, the top-today entity and the values TopTodayHandler captured,
 * including the step list, stores the dialog on the activity and shows it.
 */
package com.belnelin.huluz.activity.task;

import android.view.Gravity;

import com.belnelin.huluz.activity.callback.BountyDetailListener;
import com.belnelin.huluz.activity.dialog.TaskRewardDialog2;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;

class BountyDialogHandler implements BountyDetailListener {

    final TopTodayHandler handler;
    final TaskTopTodayEntity topToday;

    BountyDialogHandler(TopTodayHandler handler, TaskTopTodayEntity entity) {
        this.handler = handler;
        topToday = entity;
    }

    @Override
    public void onBountyDetailLoaded(BountyDetailEntity bounty, String msg) {
        // If the stored dialog is still showing, the callback returns, so a repeated result
        // doesn't stack a second dialog.
        if (handler.activity.taskRewardDialog2 != null && handler.activity.taskRewardDialog2.isShowing()) {
            return;
        }
        handler.activity.taskRewardDialog2 = new TaskRewardDialog2(handler.activity.currentActivity, Gravity.CENTER, bounty, topToday, null, handler.flag, handler.task, handler.tickets, handler.cardTomorrow, handler.activity.topTodayRewarded, handler.uploadSteps, handler.index, handler.amount, handler.step);

        if (!handler.activity.currentActivity.isFinishing() && !handler.activity.taskRewardDialog2.isShowing()) {
            handler.activity.taskRewardDialog2.show();
        }
    }

}
