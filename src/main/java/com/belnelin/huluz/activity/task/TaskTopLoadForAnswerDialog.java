/*
 * Receives today's top-task entity and records on the host whether a reward applies. It then loads
 * bounty detail with a BountyForAnswerDialog, which builds the answer reward dialog from the
 * values held here. The fields only carry the calling context across the two loads.
 */
package com.belnelin.huluz.activity.task;

import com.belnelin.huluz.activity.callback.TaskTopTodayListener;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.task.AnswerDialogEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

class TaskTopLoadForAnswerDialog implements TaskTopTodayListener {
    final DetailTypeMoreActivity host;
    final boolean fromAnswer;
    final TaskEntity task;
    final List taskList;
    final CardTomorrowEntity card;
    final float ratio;
    final AnswerDialogEntity answerDialog;
    final int index;

    TaskTopLoadForAnswerDialog(DetailTypeMoreActivity activity, boolean fromAnswer, TaskEntity task, List taskList, CardTomorrowEntity card, float ratio, AnswerDialogEntity answerDialog, int index) {
        this.host = activity;
        this.fromAnswer = fromAnswer;
        this.task = task;
        this.taskList = taskList;
        this.card = card;
        this.ratio = ratio;
        this.answerDialog = answerDialog;
        this.index = index;
    }

    @Override
    public void onTaskTopTodayLoaded(TaskTopTodayEntity topToday) {
        // Set before the bounty load because the bounty callback reads host.rewardFlag. A null
        // entity gives false, and an entity with type 0 or getReward set gives true.
        host.rewardFlag = topToday != null && (topToday.getReward || topToday.type == 0);
        TaskDialogHelper.getInstance().loadBountyDetail(host.activity, 1, new BountyForAnswerDialog(this, topToday));
    }
}
