package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class TaskUploadDetailResult extends BaseResult {
    public TaskEntity data;
}
