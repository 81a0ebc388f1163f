/*
 * Handles the CPL task load. A loaded list sets the host's selectedTask to a random entry and an
 * empty result clears it. Only an error continues the chain, to the sign-status load with an
 * AnswerStepCallbackImpl.
 */
package com.belnelin.huluz.activity.task;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.TaskListListener;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

class AnswerTaskListCallbackImpl implements TaskListListener {
    final AnswerTaskCallback answerCallback;

    AnswerTaskListCallbackImpl(AnswerTaskCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    @Override
    public void onTasksLoaded(List<TaskEntity> tasks) {
        // The list must be non-empty, since the index is drawn from its size.
        answerCallback.host.selectedTask = tasks.get(StringUtil.randomInt(tasks.size()));
    }

    @Override
    public void onTasksEmpty() {
        answerCallback.host.selectedTask = null;
    }

    @Override
    public void onTasksError() {
        TaskDialogHelper.getInstance().loadTodaySignStatus(answerCallback.host.activity, new AnswerStepCallbackImpl(this));
    }
}
