package com.belnelin.huluz.http.result.account;

import com.belnelin.huluz.entity.fina.LotteryCostEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class LotteryChoiseResult extends BaseResult {
    public List<LotteryCostEntity> data;
}
