/*
 * Holds counters, minimum and maximum money, a reward, a message and a time value; it adds no
 * logic beyond BaseEntity.
 */
package com.belnelin.huluz.entity;

public class AdVideoEntity extends BaseEntity {
    public int count;
    public int todayCount;
    public int times;
    public int playTime;
    public float minMoney;
    public float maxMoney;
    public float reward;
    public String msg;
    public long time;
}
