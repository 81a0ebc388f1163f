/*
 * Pair of boolean flags describing today's sign-in and reward state.
 */
package com.belnelin.huluz.sign15.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class SignRewardEntity extends BaseEntity {
	public boolean signToday;// 今天是否已经签到
	public boolean etReward;// 为赚大红包或现金卡
}
