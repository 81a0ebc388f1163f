package com.belnelin.huluz.http.result.hd;

import com.belnelin.huluz.http.result.BaseResult;

public class HdMyResult extends BaseResult {
}
