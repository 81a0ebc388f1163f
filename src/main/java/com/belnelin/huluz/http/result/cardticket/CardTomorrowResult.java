package com.belnelin.huluz.http.result.cardticket;

import com.belnelin.huluz.http.result.BaseResult;

public class CardTomorrowResult extends BaseResult {
}
