package com.belnelin.huluz.http.result.cardticket;

import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class NewCardListResult extends BaseResult {
    public List<TicketEntity> data;
}
