/*
 * Holds just two float income totals and nothing else.
 */
package com.belnelin.huluz.entity.fina;

import com.belnelin.huluz.entity.BaseEntity;

public class TodayAndAllEntity extends BaseEntity {

	/**
	 * 今日进账
	 */
	public float todayIncome;
	
	/**
	 * 总收益
	 */
	public float allIncome;
}
