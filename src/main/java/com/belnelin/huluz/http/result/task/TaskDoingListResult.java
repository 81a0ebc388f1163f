package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TaskDoingListResult extends BaseResult {
    public List<TaskEntity> data;
}
