package com.belnelin.huluz.everydayhongbao.entity;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

/**
 * Totals of the red packets claimed so far, with one entry per day.
 */
public class EveryDayDetailEntity extends BaseEntity {
    public int redCount;
    public float redSumMoney;
    public List<EveryDayHongBaoTopEntity> list;
}
