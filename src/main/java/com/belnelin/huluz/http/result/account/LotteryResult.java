package com.belnelin.huluz.http.result.account;

import com.belnelin.huluz.entity.fina.PrizeEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class LotteryResult extends BaseResult {
    public List<PrizeEntity> data;
}
