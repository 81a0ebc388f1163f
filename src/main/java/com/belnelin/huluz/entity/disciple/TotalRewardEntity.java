/*
 * Summary row of a time label, a float sum, a joined count and a valid-disciple count.
 */
package com.belnelin.huluz.entity.disciple;

import com.belnelin.huluz.entity.BaseEntity;

public class TotalRewardEntity extends BaseEntity {

	public String time;
	
	public float sum;
	
	/**
	 * 加入人数
	 */
	public int count;
	
	/**
	 * 有效徒弟个数
	 */
	public int validNumAll;
	
	public TotalRewardEntity() {
		
	}
	
	/**
	 * Also sets the inherited viewType; validNumAll is left at 0.
	 */
	public TotalRewardEntity(String time,float sum,int count,int viewType) {
		this.time = time;
		this.sum = sum;
		this.count = count;
		this.viewType = viewType;
	}
}
