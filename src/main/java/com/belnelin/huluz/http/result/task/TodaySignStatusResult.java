package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.sign15.entity.TodaySignStatusEntity;

public class TodaySignStatusResult extends BaseResult {
    public TodaySignStatusEntity data;
}
