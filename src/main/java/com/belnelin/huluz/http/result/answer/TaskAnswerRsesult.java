package com.belnelin.huluz.http.result.answer;

import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class TaskAnswerRsesult extends BaseResult {
    public TaskEntity data;
}
