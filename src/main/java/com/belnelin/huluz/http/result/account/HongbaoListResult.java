package com.belnelin.huluz.http.result.account;

import com.belnelin.huluz.entity.fina.HongbaoEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class HongbaoListResult extends BaseResult {
    public int count;
    public List<HongbaoEntity> data;
}
