package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskTimeEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class TaskTimeResult extends BaseResult {
    public TaskTimeEntity data;
}
