package com.belnelin.huluz.http.result.account;

import com.belnelin.huluz.entity.fina.LotteryScrollEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class LotteryScrollResult extends BaseResult {
    public List<LotteryScrollEntity> data;
}
