package com.belnelin.huluz.http.result.disciple;

import com.belnelin.huluz.http.result.BaseResult;

public class TotalRewardResult extends BaseResult {
}
