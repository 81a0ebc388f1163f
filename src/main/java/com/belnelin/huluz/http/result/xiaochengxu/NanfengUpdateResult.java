package com.belnelin.huluz.http.result.xiaochengxu;

import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class NanfengUpdateResult extends BaseResult {
    public List<NanfengGaneCommenEntity> data;
}
