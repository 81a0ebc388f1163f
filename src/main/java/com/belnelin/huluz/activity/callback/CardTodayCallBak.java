/*
 * Delivers whether data exists together with a list of TicketEntity.
 */
package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.cardticket.TicketEntity;

import java.util.List;

public interface CardTodayCallBak {
    void calldataList(boolean isData, List<TicketEntity> list);
}
