/*
 * Multi-step counterpart of TopTodayAltHandler. It holds the values from showRewardDialogA,
 * including the full step list, until today's top entity loads. It then sets the activity's
 * topTodayRewarded and requests the bounty detail with a BountyDialogHandler that reads these
 * fields.
 */
package com.belnelin.huluz.activity.task;

import com.belnelin.huluz.activity.callback.TaskTopTodayListener;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

class TopTodayHandler implements TaskTopTodayListener {

    final DetailCpaUrlActivity activity;
    final boolean flag;
    final TaskEntity task;
    final List tickets;
    final CardTomorrowEntity cardTomorrow;
    final List uploadSteps;
    final int index;
    final float amount;
    final TaskUploadStepEntity step;

    TopTodayHandler(DetailCpaUrlActivity activity, boolean flag, TaskEntity entity, List tickets, CardTomorrowEntity cardTomorrow, List uploadSteps, int index, float amount, TaskUploadStepEntity step) {
        this.activity = activity;
        this.flag = flag;
        task = entity;
        this.tickets = tickets;
        this.cardTomorrow = cardTomorrow;
        this.uploadSteps = uploadSteps;
        this.index = index;
        this.amount = amount;
        this.step = step;
    }

    @Override
    public void onTaskTopTodayLoaded(TaskTopTodayEntity topToday) {
        // A null entity leaves topTodayRewarded false; otherwise getReward or a type of 0 makes it
        // true. It is set first because BountyDialogHandler reads it when building the dialog.
        activity.topTodayRewarded = (topToday != null && (topToday.getReward || topToday.type == 0));
        TaskDialogHelper.getInstance().loadBountyDetail(activity.currentActivity, 1, new BountyDialogHandler(this, topToday));
    }

}
