package com.belnelin.huluz.everydayhongbao.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * One day's red packet in the top row.
 */
public class EveryDayHongBaoTopEntity extends BaseEntity {
    public String tips;
    public float receiveMoney;
    public float initialMoney;
    public float upMoney;
    public int status;
}
