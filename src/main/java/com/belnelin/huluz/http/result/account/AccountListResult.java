package com.belnelin.huluz.http.result.account;

import com.belnelin.huluz.entity.fina.AccountRecordEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class AccountListResult extends BaseResult {
    public List<AccountRecordEntity> data;
}
