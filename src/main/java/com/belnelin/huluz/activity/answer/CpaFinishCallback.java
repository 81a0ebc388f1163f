/*
 * Adjusts per-step rewards of a multi-step answer once the list of finished CPA tasks arrives,
 * then loads the post-CPL task list, whose callbacks lead to the reward dialog. The answer and
 * mode ride along so TicketCallback can choose between the single-step and multi-step dialogs.
 */
package com.belnelin.huluz.activity.answer;

import com.belnelin.huluz.activity.callback.CpaFinishListener;
import com.belnelin.huluz.entity.task.TaskAnswerEntity;
import com.belnelin.huluz.entity.task.TaskCpaFinishEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

class CpaFinishCallback implements CpaFinishListener {

    final DetailAnswerUrlActivity activity;
    final TaskAnswerEntity answer;
    final int mode;

    CpaFinishCallback(DetailAnswerUrlActivity activity, TaskAnswerEntity answer, int mode) {
        this.activity = activity;
        this.answer = answer;
        this.mode = mode;
    }

    @Override
    public void onCpaFinishLoaded(boolean flag, List<TaskCpaFinishEntity> finishTasks) {
        //处理掉排重了
        if (answer != null && answer.steps != null && answer.steps.size() > 1) {
            // Only answers with more than one step are adjusted; single-step answers go straight
            // to the task list load. A null list counts every step as done today. Example: reward
            // 1.0, ratio 0.3 and vipAdd 0.2 gives 1.5 when matched (or when the list is null) and
            // 1.2 when unmatched.
            if (finishTasks != null) {
                for (int i = 0; i < answer.steps.size(); i++) {
                    if (activity.findCpaFinishCount(answer.steps.get(i).stepId, finishTasks) == 1) {
                        answer.steps.get(i).todayTaskDone = 1;
                        float ratio = TaskDialogHelper.getInstance().getRatio();
                        answer.steps.get(i).reward += ratio;
                    }
                    answer.steps.get(i).reward += answer.steps.get(i).vipAdd;
                }
            } else {
                for (int i = 0; i < answer.steps.size(); i++) {
                    answer.steps.get(i).todayTaskDone = 1;
                    float ratio = TaskDialogHelper.getInstance().getRatio();
                    answer.steps.get(i).reward += ratio;
                    answer.steps.get(i).reward += answer.steps.get(i).vipAdd;
                }
            }
        }
        // This runs whether or not rewards were adjusted. An empty CPA result never reaches this
        // line, so no dialog follows it.
        TaskDialogHelper.getInstance().loadCplAfterTasks(activity.hostActivity, new TaskListCallback(this));
    }

    @Override
    public void onCpaFinishEmpty() {

    }

}
