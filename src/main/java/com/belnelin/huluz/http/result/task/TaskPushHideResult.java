package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskPushHideEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TaskPushHideResult extends BaseResult {
    public int lastAdId;
    public List<TaskPushHideEntity> data;
}
