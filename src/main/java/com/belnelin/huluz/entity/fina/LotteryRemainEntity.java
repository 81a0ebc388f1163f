/*
 * Holds total and remaining times as two ints, allTimes and remianTimes.
 */
package com.belnelin.huluz.entity.fina;

import com.belnelin.huluz.entity.BaseEntity;

public class LotteryRemainEntity extends BaseEntity {
	
	public int allTimes;
	
	public int remianTimes;
}
