package com.belnelin.huluz.http.result.my;

import com.belnelin.huluz.http.result.BaseResult;

public class MsgNoReadResult extends BaseResult {
    public int data;
}
