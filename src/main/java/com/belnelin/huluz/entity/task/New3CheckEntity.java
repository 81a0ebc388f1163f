/*
 * Holds a newcomer status code, four float money totals and an int count of remaining seconds.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class New3CheckEntity extends BaseEntity {
    public int newStatus; //0赠送零钱是0

    public float totalMoney;
    public float totalExMonney;
    public float totalNewMoney;
    public float totalVipAddMoney;

    public int remainSeconds;
}
