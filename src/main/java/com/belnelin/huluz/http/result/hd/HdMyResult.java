package com.belnelin.huluz.http.result.hd;

import com.belnelin.huluz.entity.hd.HdMyEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class HdMyResult extends BaseResult {
    public List<HdMyEntity> data;
}
