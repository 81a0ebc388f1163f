package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskCpaFinishEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TaskFinishDataResult extends BaseResult {
    public List<TaskCpaFinishEntity> data;
}
