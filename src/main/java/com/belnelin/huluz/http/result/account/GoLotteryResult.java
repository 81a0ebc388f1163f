package com.belnelin.huluz.http.result.account;

import com.belnelin.huluz.entity.fina.GoLotteryEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class GoLotteryResult extends BaseResult {
    public GoLotteryEntity data;
}
