package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskCplGonglueEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TaskCplDetailGonglueResult extends BaseResult {
    public List<TaskCplGonglueEntity> data;
}
