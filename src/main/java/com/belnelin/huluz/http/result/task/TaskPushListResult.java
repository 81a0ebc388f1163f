package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskPushEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TaskPushListResult extends BaseResult {
    public List<TaskPushEntity> data;
}
