package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.TaskTopTodayEntity;

public class TaskTopTodayResult extends BaseResult {
    public TaskTopTodayEntity data;
}
