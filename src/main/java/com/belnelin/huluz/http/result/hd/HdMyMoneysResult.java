package com.belnelin.huluz.http.result.hd;

import com.belnelin.huluz.entity.hd.HdMoneysEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class HdMyMoneysResult extends BaseResult {
    public List<HdMoneysEntity> data;
}
