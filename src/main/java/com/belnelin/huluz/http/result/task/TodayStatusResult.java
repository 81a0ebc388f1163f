package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TodayTaskStatusEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class TodayStatusResult extends BaseResult {
    public TodayTaskStatusEntity data;
}
