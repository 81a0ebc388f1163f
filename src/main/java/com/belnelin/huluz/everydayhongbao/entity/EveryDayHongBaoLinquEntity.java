package com.belnelin.huluz.everydayhongbao.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * Answer of claiming the red packet.
 */
public class EveryDayHongBaoLinquEntity extends BaseEntity {
    public float receiveMoney;
    public float redSumMoney;
    public int redCount;
    public int cashProcess;
    public String nickName;
}
