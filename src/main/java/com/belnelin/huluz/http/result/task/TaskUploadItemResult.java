package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TaskUploadItemResult extends BaseResult {
    public List<TaskUploadItemEntity> data;
}
