/*
 * Two flags returned for signing: reward claimed and signed today.
 */
package com.belnelin.huluz.entity.sign;

import com.belnelin.huluz.entity.BaseEntity;

public class SignRewardEntity extends BaseEntity{

    public boolean etReward; // 是否领取红包奖励
    public boolean signToday; // 今日是否签到

}
