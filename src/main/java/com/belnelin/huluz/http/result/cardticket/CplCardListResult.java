package com.belnelin.huluz.http.result.cardticket;

import com.belnelin.huluz.entity.task.TaskCplCardTicketEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class CplCardListResult extends BaseResult {
    public TaskCplCardTicketEntity data;
}
