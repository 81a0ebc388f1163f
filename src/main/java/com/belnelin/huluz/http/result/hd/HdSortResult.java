package com.belnelin.huluz.http.result.hd;

import com.belnelin.huluz.entity.hd.HdSortEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class HdSortResult extends BaseResult {
    public List<HdSortEntity> data;
}
