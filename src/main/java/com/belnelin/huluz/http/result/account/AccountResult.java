package com.belnelin.huluz.http.result.account;

import com.belnelin.huluz.entity.fina.AccountEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class AccountResult extends BaseResult {
    public AccountEntity data;
}
