package com.belnelin.huluz.http.result.xiaochengxu;

import com.belnelin.huluz.http.result.BaseResult;

public class NanfengStartGameResult extends BaseResult {
    public int data;
}
