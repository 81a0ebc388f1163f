package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskNew3DayEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class TaskNew3DayResult extends BaseResult {
    public TaskNew3DayEntity data;
}
