package com.belnelin.huluz.http.result.account;

import com.belnelin.huluz.entity.fina.LotteryRemainEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class LotteryRemainResult extends BaseResult {
    public LotteryRemainEntity data;
}
