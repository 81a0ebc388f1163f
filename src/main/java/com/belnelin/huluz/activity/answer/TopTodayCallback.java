/*
 * Multi-step form of the top-today handler. It holds the flag, recommended task, tickets,
 * tomorrow's card, answer, step index, money, mode and dialog entity. Once today's top reward
 * loads, it sets topRewardAvailable and requests bounty details of type 1 for
 * BountyDialogCallback.
 */
package com.belnelin.huluz.activity.answer;

import com.belnelin.huluz.activity.callback.TaskTopTodayListener;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.task.AnswerDialogEntity;
import com.belnelin.huluz.entity.task.TaskAnswerEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

class TopTodayCallback implements TaskTopTodayListener {

    final DetailAnswerUrlActivity activity;
    final boolean flag;
    final TaskEntity task;
    final List tickets;
    final CardTomorrowEntity cardTomorrow;
    final TaskAnswerEntity answer;
    final int index;
    final float money;
    final int mode;
    final AnswerDialogEntity dialogEntity;

    TopTodayCallback(DetailAnswerUrlActivity activity, boolean flag, TaskEntity task, List tickets,
                     CardTomorrowEntity cardTomorrow, TaskAnswerEntity answer, int index, float money, int mode, AnswerDialogEntity dialogEntity) {
        this.activity = activity;
        this.flag = flag;
        this.task = task;
        this.tickets = tickets;
        this.cardTomorrow = cardTomorrow;
        this.answer = answer;
        this.index = index;
        this.money = money;
        this.mode = mode;
        this.dialogEntity = dialogEntity;
    }

    @Override
    public void onTaskTopTodayLoaded(TaskTopTodayEntity topToday) {
        // True only when top-today data exists and getReward is set or type is 0.
        // BountyDialogCallback reads this from the activity, so it must be set before the bounty
        // load starts.
        activity.topRewardAvailable = topToday != null && (topToday.getReward || topToday.type == 0);
        TaskDialogHelper.getInstance().loadBountyDetail(activity.hostActivity, 1, new BountyDialogCallback(this, topToday));
    }

}
