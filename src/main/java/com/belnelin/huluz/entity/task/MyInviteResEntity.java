/*
 * Summarises invites: total and invalid counts as ints, and today's and total income as floats.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class MyInviteResEntity extends BaseEntity {
    public int recomNum;//整体的
    public int recomInvalidNum;
    public float incomeToday; //今日的
    public float incomeAll; //整体的
}
