/*
 * Holds the reward values from DetailCpaUrlActivity.showRewardDialogB until today's top entity
 * loads. It then records on the activity whether that entity counts as rewarded and requests the
 * bounty detail, handing itself to BountyDialogAltHandler, which reads these fields to build the
 * dialog.
 */
package com.belnelin.huluz.activity.task;

import com.belnelin.huluz.activity.callback.TaskTopTodayListener;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

class TopTodayAltHandler implements TaskTopTodayListener {

    final DetailCpaUrlActivity activity;
    final boolean flag;
    final TaskEntity task;
    final List tickets;
    final CardTomorrowEntity cardTomorrow;
    final int index;
    final float amount;
    final TaskUploadStepEntity step;

    TopTodayAltHandler(DetailCpaUrlActivity activity, boolean flag, TaskEntity entity, List tickets, CardTomorrowEntity cardTomorrow, int currStep, float cardNum, TaskUploadStepEntity stepEntity) {
        this.activity = activity;
        this.flag = flag;
        task = entity;
        this.tickets = tickets;
        this.cardTomorrow = cardTomorrow;
        index = currStep;
        amount = cardNum;
        step = stepEntity;
    }

    @Override
    public void onTaskTopTodayLoaded(TaskTopTodayEntity topToday) {
        // True when the entity exists and either getReward is set or type is 0; a null entity
        // gives false. It is written before the bounty request so the dialog reads the new value.
        activity.topTodayRewarded = (topToday != null && (topToday.getReward || topToday.type == 0));
        TaskDialogHelper.getInstance().loadBountyDetail(activity.currentActivity, 1, new BountyDialogAltHandler(this, topToday));
    }

}
