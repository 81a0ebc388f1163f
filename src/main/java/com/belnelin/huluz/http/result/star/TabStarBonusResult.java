package com.belnelin.huluz.http.result.star;

import com.belnelin.huluz.http.result.BaseResult;

public class TabStarBonusResult extends BaseResult {
}
