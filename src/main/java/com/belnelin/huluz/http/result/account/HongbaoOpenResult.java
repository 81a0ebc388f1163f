package com.belnelin.huluz.http.result.account;

import com.belnelin.huluz.entity.fina.HongbaoOpenEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class HongbaoOpenResult extends BaseResult {
    public HongbaoOpenEntity data;
}
