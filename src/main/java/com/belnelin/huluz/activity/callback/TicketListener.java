package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.cardticket.TicketEntity;
import java.util.List;

/**
 * Receives whether tickets were found, and the tickets.
 */
public interface TicketListener {
    void onTicketsResult(boolean success, List<TicketEntity> tickets);
}
