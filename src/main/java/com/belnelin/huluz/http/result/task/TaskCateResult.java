package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskCateEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TaskCateResult extends BaseResult {
    public List<TaskCateEntity> data;
}
