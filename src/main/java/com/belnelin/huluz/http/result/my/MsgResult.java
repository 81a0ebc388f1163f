package com.belnelin.huluz.http.result.my;

import com.belnelin.huluz.entity.my.MsgEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class MsgResult extends BaseResult {
    public List<MsgEntity> data;
}
