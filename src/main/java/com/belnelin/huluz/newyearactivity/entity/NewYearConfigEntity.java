package com.belnelin.huluz.newyearactivity.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * Setting of one red envelope session: its number, start, win chance and video counts.
 */
public class NewYearConfigEntity extends BaseEntity {
    public int sessionNum;
    public String startTime;
    public double probability;
    public int num;
    public int defaultVideoNum;
}
