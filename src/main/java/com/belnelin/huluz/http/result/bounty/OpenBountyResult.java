package com.belnelin.huluz.http.result.bounty;

import com.belnelin.huluz.http.result.BaseResult;

public class OpenBountyResult extends BaseResult {
}
