package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TaskCplRewardTypeEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class TaskCplRewardResult extends BaseResult {
    public TaskCplRewardTypeEntity data;
}
