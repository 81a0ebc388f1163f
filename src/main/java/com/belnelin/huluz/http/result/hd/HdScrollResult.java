package com.belnelin.huluz.http.result.hd;

import com.belnelin.huluz.entity.hd.HdScrollEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class HdScrollResult extends BaseResult {
    public List<HdScrollEntity> data;
}
