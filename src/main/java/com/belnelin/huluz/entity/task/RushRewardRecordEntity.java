/*
 * Records one seat's rank, an int reward, an account id and a long time value.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class RushRewardRecordEntity extends BaseEntity {
    public int rank; //座位号
    public int reward;
    public String accountId;
    public long getTime;
}
