package com.belnelin.huluz.http.result.account;

import com.belnelin.huluz.entity.task.OneCashEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class CashVideoResult extends BaseResult {
    public OneCashEntity data;
}
