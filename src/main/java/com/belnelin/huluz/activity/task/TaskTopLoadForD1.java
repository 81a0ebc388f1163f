package com.belnelin.huluz.activity.task;

import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;

import java.util.List;

/**
 * Reward ticket dialog loader (tasks of one step) of DetailTypeMoreActivity:
 * TaskTopLoadForStepRewardDialog under the name that screen uses.
 */
class TaskTopLoadForD1 extends TaskTopLoadForStepRewardDialog {

    TaskTopLoadForD1(DetailTypeMoreActivity activity, boolean fromAnswer, TaskEntity task, List taskList, CardTomorrowEntity card, int index, float ratio, TaskUploadStepEntity uploadStep) {
        super(activity, fromAnswer, task, taskList, card, index, ratio, uploadStep);
    }
}
