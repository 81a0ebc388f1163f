package com.belnelin.huluz.http.result.my;

import com.belnelin.huluz.entity.my.AddressEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class AddressRecordResult extends BaseResult {
    public List<AddressEntity> data;
}
