package com.belnelin.huluz.http.result.xiaochengxu;

import com.belnelin.huluz.entity.xiaoyouxi.NanfengDetailListEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class NanfengDetailListResult extends BaseResult {
    public NanfengDetailListEntity data;
}
