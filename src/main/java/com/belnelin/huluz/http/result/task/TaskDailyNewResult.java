package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskDailyNewListEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class TaskDailyNewResult extends BaseResult {
    public TaskDailyNewListEntity data;
}
