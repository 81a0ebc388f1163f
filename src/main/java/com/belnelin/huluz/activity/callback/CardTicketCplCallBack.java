/*
 * Delivers whether data exists together with a TaskCplCardTicketEntity for the caller.
 */
package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.task.TaskCplCardTicketEntity;

public interface CardTicketCplCallBack {
    void callBack(boolean isData, TaskCplCardTicketEntity taskCplCardTicketEntity);
}
