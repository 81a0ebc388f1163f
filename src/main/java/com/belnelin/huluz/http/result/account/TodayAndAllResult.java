package com.belnelin.huluz.http.result.account;

import com.belnelin.huluz.entity.fina.TodayAndAllEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class TodayAndAllResult extends BaseResult {
    public TodayAndAllEntity data;
}
