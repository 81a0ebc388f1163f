package com.belnelin.huluz.activity.task;

import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;

import java.util.List;

/**
 * Upload ticket dialog loader (tasks of several steps) of DetailTypeMoreActivity:
 * TaskTopLoadForRewardDialog2 under the name that screen uses.
 */
class TaskTopLoadForB1 extends TaskTopLoadForRewardDialog2 {

    TaskTopLoadForB1(DetailTypeMoreActivity activity, boolean fromAnswer, TaskEntity task, List taskList, CardTomorrowEntity card, int index, float ratio, TaskUploadStepEntity uploadStep) {
        super(activity, fromAnswer, task, taskList, card, index, ratio, uploadStep);
    }
}
