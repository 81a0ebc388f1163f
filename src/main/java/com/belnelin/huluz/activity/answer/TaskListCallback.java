/*
 * Handles the post-CPL task list. A loaded list sets the activity's recommendTask to a random
 * entry, an empty list clears it, and an error loads today's sign status and continues through
 * AdCheckCallback.
 */
package com.belnelin.huluz.activity.answer;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.TaskListListener;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

class TaskListCallback implements TaskListListener {

    final CpaFinishCallback cpaFinishCallback;

    TaskListCallback(CpaFinishCallback cpaFinishCallback) {
        this.cpaFinishCallback = cpaFinishCallback;
    }

    @Override
    public void onTasksLoaded(List<TaskEntity> tasks) {
        TaskEntity task = tasks.get(StringUtil.randomInt(tasks.size()));
        cpaFinishCallback.activity.recommendTask = task;
    }

    @Override
    public void onTasksError() {
        // Only the error path leads on toward the card load and the reward dialog.
        TaskDialogHelper.getInstance().loadTodaySignStatus(cpaFinishCallback.activity.hostActivity, new AdCheckCallback(this));
    }

    @Override
    public void onTasksEmpty() {
        cpaFinishCallback.activity.recommendTask = null;
    }

}
