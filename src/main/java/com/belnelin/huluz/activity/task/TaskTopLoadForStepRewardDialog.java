/*
 * Receives today's top-task entity and sets the host's rewardFlag from it. It then loads bounty
 * detail with a BountyForStepRewardDialog, which builds the step reward dialog from the upload
 * step, index and ratio held here.
 */
package com.belnelin.huluz.activity.task;

import com.belnelin.huluz.activity.callback.TaskTopTodayListener;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

class TaskTopLoadForStepRewardDialog implements TaskTopTodayListener {
    final DetailTypeMoreActivity host;
    final boolean fromAnswer;
    final TaskEntity task;
    final List taskList;
    final CardTomorrowEntity card;
    final int index;
    final float ratio;
    final TaskUploadStepEntity uploadStep;

    TaskTopLoadForStepRewardDialog(DetailTypeMoreActivity activity, boolean fromAnswer, TaskEntity task, List taskList, CardTomorrowEntity card, int index, float ratio, TaskUploadStepEntity uploadStep) {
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
        // Must run before loadBountyDetail, because the step reward dialog is built with
        // host.rewardFlag. A null entity gives false.
        host.rewardFlag = topToday != null && (topToday.getReward || topToday.type == 0);
        // topToday is passed on as received, null included, for the dialog to use.
        TaskDialogHelper.getInstance().loadBountyDetail(host.activity, 1, new BountyForStepRewardDialog(this, topToday));
    }
}
