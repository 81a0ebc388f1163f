package com.belnelin.huluz.http.result.xiaochengxu;

import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCBDataEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class NanfengDetaiCBDataResult extends BaseResult {
    public List<NanfengGaneCBDataEntity> data;
}
