package com.belnelin.huluz.http.result.hd;

import com.belnelin.huluz.entity.hd.HdNumEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class HdNumResult extends BaseResult {
    public HdNumEntity data;
}
