/*
 * Adjusts the steps of a multi-step answer when today's CPA finish records arrive. It then loads
 * CPL tasks through an AnswerTaskListCallbackImpl that links back here, so later callbacks in the
 * chain can reach the host, the answer and subIndex.
 */
package com.belnelin.huluz.activity.task;

import com.belnelin.huluz.activity.callback.CpaFinishListener;
import com.belnelin.huluz.entity.task.TaskAnswerEntity;
import com.belnelin.huluz.entity.task.TaskCpaFinishEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

class AnswerTaskCallback implements CpaFinishListener {
    final DetailTypeMoreActivity host;
    final TaskAnswerEntity answer;
    final int subIndex;

    AnswerTaskCallback(DetailTypeMoreActivity activity, TaskAnswerEntity answer, int subIndex) {
        this.host = activity;
        this.answer = answer;
        this.subIndex = subIndex;
    }

    @Override
    public void onCpaFinishLoaded(boolean isSucc, List<TaskCpaFinishEntity> cpaFinish) {
        // Single-step or missing answers skip the reward changes but still reach the task load
        // below.
        if (answer != null && answer.steps != null && answer.steps.size() > 1) {
            if (cpaFinish != null) {
                for (int i = 0; i < answer.steps.size(); i++) {
                    // Rewards change in place. With reward 10, ratio 2 and vipAdd 1, a step
                    // counted exactly once ends at 13 and any other step ends at 11.
                    if (host.findCpaFinishCount(answer.steps.get(i).stepId, cpaFinish) == 1) {
                        answer.steps.get(i).todayTaskDone = 1;
                        answer.steps.get(i).reward += TaskDialogHelper.getInstance().getRatio();
                    }
                    answer.steps.get(i).reward += answer.steps.get(i).vipAdd;
                }
            } else {
                // A null list treats every step as finished today.
                for (int i = 0; i < answer.steps.size(); i++) {
                    answer.steps.get(i).todayTaskDone = 1;
                    answer.steps.get(i).reward += TaskDialogHelper.getInstance().getRatio();
                    answer.steps.get(i).reward += answer.steps.get(i).vipAdd;
                }
            }
        }
        TaskDialogHelper.getInstance().loadCplAfterTasks(host.activity, new AnswerTaskListCallbackImpl(this));
    }

    @Override
    public void onCpaFinishEmpty() {
    }
}
