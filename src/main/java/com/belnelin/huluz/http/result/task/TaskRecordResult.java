package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskRecordListEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class TaskRecordResult extends BaseResult {
    public TaskRecordListEntity data;
}
