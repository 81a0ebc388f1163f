/*
 * Receives today's top-task entity and stores on the host whether a reward applies. It then loads
 * bounty detail with a BountyForRewardDialog, which builds the task reward dialog from the fields
 * kept here. These fields, including the answer whose steps that dialog uses, only carry context
 * across the two loads.
 */
package com.belnelin.huluz.activity.task;

import com.belnelin.huluz.activity.callback.TaskTopTodayListener;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.task.AnswerDialogEntity;
import com.belnelin.huluz.entity.task.TaskAnswerEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

class TaskTopLoadForRewardDialog implements TaskTopTodayListener {
    final DetailTypeMoreActivity host;
    final boolean fromAnswer;
    final TaskEntity task;
    final List taskList;
    final CardTomorrowEntity card;
    final TaskAnswerEntity answer;
    final int index;
    final float ratio;
    final int subIndex;
    final AnswerDialogEntity answerDialog;

    TaskTopLoadForRewardDialog(DetailTypeMoreActivity activity, boolean fromAnswer, TaskEntity task, List taskList, CardTomorrowEntity card, TaskAnswerEntity answer, int index, float ratio, int subIndex, AnswerDialogEntity answerDialog) {
        this.host = activity;
        this.fromAnswer = fromAnswer;
        this.task = task;
        this.taskList = taskList;
        this.card = card;
        this.answer = answer;
        this.index = index;
        this.ratio = ratio;
        this.subIndex = subIndex;
        this.answerDialog = answerDialog;
    }

    @Override
    public void onTaskTopTodayLoaded(TaskTopTodayEntity topToday) {
        // Must come before the bounty load, whose callback passes host.rewardFlag into the dialog.
        // A non-null entity with type 0 gives true even when getReward is false, and null gives
        // false.
        host.rewardFlag = topToday != null && (topToday.getReward || topToday.type == 0);
        TaskDialogHelper.getInstance().loadBountyDetail(host.activity, 1, new BountyForRewardDialog(this, topToday));
    }
}
