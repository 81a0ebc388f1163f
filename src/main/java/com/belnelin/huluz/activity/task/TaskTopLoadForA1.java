package com.belnelin.huluz.activity.task;

import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.task.AnswerDialogEntity;
import com.belnelin.huluz.entity.task.TaskAnswerEntity;
import com.belnelin.huluz.entity.task.TaskEntity;

import java.util.List;

/**
 * Answer ticket dialog loader of DetailTypeMoreActivity: TaskTopLoadForRewardDialog under the name
 * that screen uses.
 */
class TaskTopLoadForA1 extends TaskTopLoadForRewardDialog {

    TaskTopLoadForA1(DetailTypeMoreActivity activity, boolean fromAnswer, TaskEntity task, List taskList, CardTomorrowEntity card, TaskAnswerEntity answer, int index, float ratio, int subIndex, AnswerDialogEntity answerDialog) {
        super(activity, fromAnswer, task, taskList, card, answer, index, ratio, subIndex, answerDialog);
    }
}
