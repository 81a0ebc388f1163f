package com.belnelin.huluz.http.result.cardticket;

import com.belnelin.huluz.entity.cardticket.CardEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class CardTicketResult extends BaseResult {
    public CardEntity data;
}
