package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.SexListEntity;

public class SexResult extends BaseResult {
    public SexListEntity data;
}
