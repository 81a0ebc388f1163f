package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.TodayDailyEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TodayDailyListResult extends BaseResult {
    public List<TodayDailyEntity> data;
}
