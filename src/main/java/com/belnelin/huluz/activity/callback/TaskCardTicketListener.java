package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.task.TaskCplCardTicketEntity;

/**
 * Receives whether a card ticket was found, and the ticket.
 */
public interface TaskCardTicketListener {
    void onCardTicketLoaded(boolean success, TaskCplCardTicketEntity ticket);
}
