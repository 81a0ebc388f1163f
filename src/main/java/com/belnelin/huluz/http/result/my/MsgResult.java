package com.belnelin.huluz.http.result.my;

import com.belnelin.huluz.http.result.BaseResult;

public class MsgResult extends BaseResult {
}
