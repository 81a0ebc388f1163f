package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import java.util.List;

/**
 * Receives today's tickets and, when found, tomorrow's card.
 */
public interface TicketListListener {
    void onTicketsLoaded(boolean hasToday, List<TicketEntity> tickets, boolean hasTomorrow, CardTomorrowEntity cardTomorrow);
}
