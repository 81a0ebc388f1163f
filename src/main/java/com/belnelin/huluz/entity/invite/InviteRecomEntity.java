/*
 * Summarises invitation totals: all-time and today counts as ints, all-time and today income as
 * floats, and a count of valid users.
 */
package com.belnelin.huluz.entity.invite;

import com.belnelin.huluz.entity.BaseEntity;

public class InviteRecomEntity extends BaseEntity {
    public int recomNumAll; //全部邀请数量
    public int recomNumToday;
    public float incomeAll; //全部收益
    public float incomeToday; //当日收益
    public int validNumAll; //全部有效用户数量
}
