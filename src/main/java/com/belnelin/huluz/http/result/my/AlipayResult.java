package com.belnelin.huluz.http.result.my;

import com.belnelin.huluz.entity.my.AlipayEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class AlipayResult extends BaseResult {
    public AlipayEntity data;
}
