package com.belnelin.huluz.http.result.my;

import com.belnelin.huluz.entity.my.VipEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class VipListResult extends BaseResult {
    public List<VipEntity> data;
}
