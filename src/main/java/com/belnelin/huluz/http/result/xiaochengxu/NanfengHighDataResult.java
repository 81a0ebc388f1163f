package com.belnelin.huluz.http.result.xiaochengxu;

import com.belnelin.huluz.entity.xiaoyouxi.NanfengHighEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class NanfengHighDataResult extends BaseResult {
    public NanfengHighEntity data;
}
