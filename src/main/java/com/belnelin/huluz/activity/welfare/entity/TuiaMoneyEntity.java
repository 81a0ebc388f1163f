/*
 * Carries a float reward total and two int counters, done and total.
 */
package com.belnelin.huluz.activity.welfare.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class TuiaMoneyEntity extends BaseEntity {
    public float reward;//累计奖励
    public int todayCount;//已做
    public int count;//共做
}
