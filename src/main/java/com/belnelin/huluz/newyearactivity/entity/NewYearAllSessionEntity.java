package com.belnelin.huluz.newyearactivity.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * The activity's time span and its three sessions, read from a config value.
 */
public class NewYearAllSessionEntity extends BaseEntity {
    public String activityStartTime;
    public String activityEndTime;
    public NewYearConfigEntity sessionNum1;
    public NewYearConfigEntity sessionNum2;
    public NewYearConfigEntity sessionNum3;
}
