package com.belnelin.huluz.http.result.account;

import com.belnelin.huluz.entity.fina.MyLotteryListEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class MyLotteryListResult extends BaseResult {
    public List<MyLotteryListEntity> data;
}
