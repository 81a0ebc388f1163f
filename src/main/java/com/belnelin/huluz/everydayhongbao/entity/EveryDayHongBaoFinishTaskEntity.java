package com.belnelin.huluz.everydayhongbao.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * The task that raises today's red packet, with the task it points to.
 */
public class EveryDayHongBaoFinishTaskEntity extends BaseEntity {
    public int type;
    public int doneStatus;
    public float upMoney;
    public TaskFinishDataEntity ex;
}
