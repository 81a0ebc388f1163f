package com.belnelin.huluz.everydayhongbao.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * One raising task of the red packet and how far it is done.
 */
public class EveryDayHongBaoConfigEntity extends BaseEntity {
    public int type;
    public int doneStatus; //0:未完成 1:可领取 2:已领取
    public int doneNum;
    public int standardNum;
}
