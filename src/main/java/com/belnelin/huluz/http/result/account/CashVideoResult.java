package com.belnelin.huluz.http.result.account;

import com.belnelin.huluz.http.result.BaseResult;

public class CashVideoResult extends BaseResult {
}
