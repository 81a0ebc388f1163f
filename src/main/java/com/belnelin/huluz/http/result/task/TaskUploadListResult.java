package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TaskUploadListResult extends BaseResult {
    public List<TaskEntity> data;
}
