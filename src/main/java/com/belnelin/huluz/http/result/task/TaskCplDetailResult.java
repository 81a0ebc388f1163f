package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class TaskCplDetailResult extends BaseResult {
    public TaskEntity data;
}
