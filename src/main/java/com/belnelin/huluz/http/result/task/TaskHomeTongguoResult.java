package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskRecordEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TaskHomeTongguoResult extends BaseResult {
    public List<TaskRecordEntity> data;
}
