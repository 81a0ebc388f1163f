package com.belnelin.huluz.activity.task;

import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.task.AnswerDialogEntity;
import com.belnelin.huluz.entity.task.TaskEntity;

import java.util.List;

/**
 * Simple ticket dialog loader of DetailTypeMoreActivity: TaskTopLoadForAnswerDialog under the name
 * that screen uses.
 */
class TaskTopLoadForC1 extends TaskTopLoadForAnswerDialog {

    TaskTopLoadForC1(DetailTypeMoreActivity activity, boolean fromAnswer, TaskEntity task, List taskList, CardTomorrowEntity card, float ratio, AnswerDialogEntity answerDialog, int index) {
        super(activity, fromAnswer, task, taskList, card, ratio, answerDialog, index);
    }
}
