package com.belnelin.huluz.http.result.invite;

import com.belnelin.huluz.http.result.BaseResult;

public class ShareHaibaoResult extends BaseResult {
}
