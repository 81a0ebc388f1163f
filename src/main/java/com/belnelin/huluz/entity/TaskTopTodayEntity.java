/*
 * A type code, three booleans and a getTimes count, with fields only.
 */
package com.belnelin.huluz.entity;

public class TaskTopTodayEntity extends BaseEntity {
    public int type;
    public boolean done;
    public boolean getReward;
    public boolean signToday;
    public int getTimes;
}
