/*
 * Holds everything the single-step reward dialog needs while today's top reward loads. On arrival
 * it sets the activity's topRewardAvailable flag, then requests bounty details of type 1 and
 * passes itself and the top-today entity to PlainBountyDialogCallback.
 */
package com.belnelin.huluz.activity.answer;

import com.belnelin.huluz.activity.callback.TaskTopTodayListener;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.task.AnswerDialogEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

class PlainTopTodayCallback implements TaskTopTodayListener {

    final DetailAnswerUrlActivity activity;
    final boolean flag;
    final TaskEntity task;
    final List tickets;
    final CardTomorrowEntity cardTomorrow;
    final float money;
    final AnswerDialogEntity dialogEntity;
    final int mode;

    PlainTopTodayCallback(DetailAnswerUrlActivity activity, boolean flag, TaskEntity task, List tickets,
                          CardTomorrowEntity cardTomorrow, float money, AnswerDialogEntity dialogEntity, int mode) {
        this.activity = activity;
        this.flag = flag;
        this.task = task;
        this.tickets = tickets;
        this.cardTomorrow = cardTomorrow;
        this.money = money;
        this.dialogEntity = dialogEntity;
        this.mode = mode;
    }

    @Override
    public void onTaskTopTodayLoaded(TaskTopTodayEntity topToday) {
        // Available only when top-today data exists and either getReward is set or its type is 0.
        // For example, null gives false, and type 0 with getReward false gives true.
        activity.topRewardAvailable = topToday != null && (topToday.getReward || topToday.type == 0);
        TaskDialogHelper.getInstance().loadBountyDetail(activity.hostActivity, 1, new PlainBountyDialogCallback(this, topToday));
    }

}
