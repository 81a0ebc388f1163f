/*
 * Groups cpl task vouchers: fixed amounts keyed by integer in a map, plus a gold voucher list.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;

import java.util.HashMap;
import java.util.List;

public class TaskCplCardTicketEntity extends BaseEntity {
    public HashMap<Integer, Float> fixVochersMap;
    public List<TicketEntity> goldVochersList;
}
