package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskWallEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TaskWallResult extends BaseResult {
    public List<TaskWallEntity> data;
}
