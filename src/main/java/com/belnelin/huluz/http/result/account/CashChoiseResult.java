package com.belnelin.huluz.http.result.account;

import com.belnelin.huluz.entity.fina.CashChoiseEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class CashChoiseResult extends BaseResult {
    public List<CashChoiseEntity> data;
}
