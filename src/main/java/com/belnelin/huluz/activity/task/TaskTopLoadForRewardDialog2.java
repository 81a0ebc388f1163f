/*
 * Receives today's top-task entity and records on the host whether a reward applies. It then loads
 * bounty detail with a BountyForRewardDialog2, which builds the second task reward dialog from the
 * index, ratio and upload step kept here.
 */
package com.belnelin.huluz.activity.task;

import com.belnelin.huluz.activity.callback.TaskTopTodayListener;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

class TaskTopLoadForRewardDialog2 implements TaskTopTodayListener {
    final DetailTypeMoreActivity host;
    final boolean fromAnswer;
    final TaskEntity task;
    final List taskList;
    final CardTomorrowEntity card;
    final int index;
    final float ratio;
    final TaskUploadStepEntity uploadStep;

    TaskTopLoadForRewardDialog2(DetailTypeMoreActivity activity, boolean fromAnswer, TaskEntity task, List taskList, CardTomorrowEntity card, int index, float ratio, TaskUploadStepEntity uploadStep) {
        this.host = activity;
        this.fromAnswer = fromAnswer;
        this.task = task;
        this.taskList = taskList;
        this.card = card;
        this.index = index;
        this.ratio = ratio;
        this.uploadStep = uploadStep;
    }

    @Override
    public void onTaskTopTodayLoaded(TaskTopTodayEntity topToday) {
        // Computed before the bounty load, since that callback reads it. It is true only for a
        // non-null entity with getReward set or type 0.
        host.rewardFlag = topToday != null && (topToday.getReward || topToday.type == 0);
        // The bounty listener also gets topToday, which may be null.
        TaskDialogHelper.getInstance().loadBountyDetail(host.activity, 1, new BountyForRewardDialog2(this, topToday));
    }
}
