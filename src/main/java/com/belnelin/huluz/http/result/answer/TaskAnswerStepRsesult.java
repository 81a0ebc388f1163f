package com.belnelin.huluz.http.result.answer;

import com.belnelin.huluz.entity.task.TaskAnswerEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class TaskAnswerStepRsesult extends BaseResult {
    public TaskAnswerEntity data;
}
