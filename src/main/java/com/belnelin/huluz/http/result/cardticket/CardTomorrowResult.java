package com.belnelin.huluz.http.result.cardticket;

import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class CardTomorrowResult extends BaseResult {
    public CardTomorrowEntity data;
}
