package com.belnelin.huluz.http.result.task;

import com.belnelin.huluz.entity.task.OneCashV2Entity;
import com.belnelin.huluz.http.result.BaseResult;

public class OneCashV2Result extends BaseResult {
    public OneCashV2Entity data;
}
