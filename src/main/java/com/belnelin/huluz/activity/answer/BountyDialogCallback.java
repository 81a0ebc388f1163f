/*
 * Last link of the multi-step reward chain. Once the bounty details arrive, it builds a
 * TaskRewardDialog from the values held by TopTodayCallback, the step list of the answer, and the
 * activity's topRewardAvailable flag, then shows it.
 */
package com.belnelin.huluz.activity.answer;

import android.view.Gravity;

import com.belnelin.huluz.activity.callback.BountyDetailListener;
import com.belnelin.huluz.activity.dialog.TaskRewardDialog;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;

class BountyDialogCallback implements BountyDetailListener {

    final TopTodayCallback topTodayCallback;
    final TaskTopTodayEntity topToday;

    BountyDialogCallback(TopTodayCallback topTodayCallback, TaskTopTodayEntity topToday) {
        this.topTodayCallback = topTodayCallback;
        this.topToday = topToday;
    }

    @Override
    public void onBountyDetailLoaded(BountyDetailEntity entity, String message) {
        TopTodayCallback callback = topTodayCallback;
        DetailAnswerUrlActivity activity = callback.activity;
        // A reward dialog that is already visible wins, so a second load result is dropped instead
        // of stacking a second dialog.
        if (activity.taskRewardDialog != null && activity.taskRewardDialog.isShowing()) {
            return;
        }
        activity.taskRewardDialog = new TaskRewardDialog(activity.hostActivity, Gravity.CENTER, entity, topToday,
                null, callback.flag, callback.task, callback.tickets, callback.cardTomorrow,
                activity.topRewardAvailable, callback.answer.steps, callback.index, callback.money, callback.mode, callback.dialogEntity);
        // The new dialog is stored on the activity in every case, but it is shown only while the
        // host is not finishing.
        if (!activity.hostActivity.isFinishing() && !activity.taskRewardDialog.isShowing()) {
            activity.taskRewardDialog.show();
        }
    }

}
