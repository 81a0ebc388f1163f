/*
 * Final step of the single-step reward chain. With the bounty details loaded, it builds an
 * AnswerRewardDialog from the values held by PlainTopTodayCallback and the activity's
 * topRewardAvailable flag, then shows it.
 */
package com.belnelin.huluz.activity.answer;

import android.view.Gravity;

import com.belnelin.huluz.activity.callback.BountyDetailListener;
import com.belnelin.huluz.activity.dialog.AnswerRewardDialog;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;

class PlainBountyDialogCallback implements BountyDetailListener {

    final PlainTopTodayCallback plainTopTodayCallback;
    final TaskTopTodayEntity topToday;

    PlainBountyDialogCallback(PlainTopTodayCallback plainTopTodayCallback, TaskTopTodayEntity topToday) {
        this.plainTopTodayCallback = plainTopTodayCallback;
        this.topToday = topToday;
    }

    @Override
    public void onBountyDetailLoaded(BountyDetailEntity entity, String res) {
        PlainTopTodayCallback callback = plainTopTodayCallback;
        DetailAnswerUrlActivity activity = callback.activity;
        // A reward dialog already on screen blocks this one, so repeated load results never stack
        // dialogs.
        if (activity.answerRewardDialog != null && activity.answerRewardDialog.isShowing()) {
            return;
        }
        activity.answerRewardDialog = new AnswerRewardDialog(activity.hostActivity, Gravity.CENTER, entity, topToday,
                null, callback.flag, callback.task, callback.tickets, callback.cardTomorrow,
                activity.topRewardAvailable, callback.money, callback.dialogEntity, callback.mode);
        // The new dialog replaces the activity's field even if it is never shown. It is shown only
        // while the host is not finishing.
        if (!activity.hostActivity.isFinishing() && !activity.answerRewardDialog.isShowing()) {
            activity.answerRewardDialog.show();
        }
    }

}
