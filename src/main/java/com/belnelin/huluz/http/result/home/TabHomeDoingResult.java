package com.belnelin.huluz.http.result.home;

import com.belnelin.huluz.http.result.BaseResult;

public class TabHomeDoingResult extends BaseResult {
}
