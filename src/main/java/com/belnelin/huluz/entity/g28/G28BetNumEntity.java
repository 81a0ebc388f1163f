/*
 * One bet number with two float rate values and two long amounts, oldDou and addDou.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

public class G28BetNumEntity extends BaseEntity {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Sets only num; rate, suohaRate, oldDou and addDou stay 0.
	 */
	public G28BetNumEntity(int num) {
		this.num = num;
	}

	/**
	 * Leaves both rate fields at 0.
	 */
	public G28BetNumEntity(int num,long oldDou,long addDou) {
		this.num = num;
		this.oldDou = oldDou;
		this.addDou = addDou;
	}
	
	public int num;
	
	/**
	 * 赔率
	 */
	public float rate;
	
	/**
	 * 三倍回水 比例
	 */
	public float suohaRate;
	
	public long oldDou;
	
	public long addDou;

}
