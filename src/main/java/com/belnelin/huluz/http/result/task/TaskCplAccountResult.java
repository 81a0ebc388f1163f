package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskCplAccountEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class TaskCplAccountResult extends BaseResult {
    public TaskCplAccountEntity data;
}
