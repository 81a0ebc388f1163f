package com.belnelin.huluz.http.result.account;

import com.belnelin.huluz.entity.fina.CashRecordEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class CashRecordResult extends BaseResult {
    public List<CashRecordEntity> data;
}
