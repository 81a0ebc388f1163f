/*
 * Holds a new-user reward offer: claim state code, money split into new, vip and extra parts, a
 * total, countdown seconds and display text.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskNew3DayEntity extends BaseEntity {
    public int alreadyDone; //1：当前不可兑换 2：未领取， 3，已领取
    public float newMoney;
    public int newStatus;
    public float vipMoney;
    public float exMoney;
    public int remainSeconds;
    public float totalMoney;
    public String subTitle;
    public String logo;
    public String title;
}
