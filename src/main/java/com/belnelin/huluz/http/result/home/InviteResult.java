package com.belnelin.huluz.http.result.home;

import com.belnelin.huluz.http.result.BaseResult;

public class InviteResult extends BaseResult {
}
