/*
 * One income detail line with a long time, a description and a float amount; DiscipleEntity keeps
 * these in recomIncomList.
 */
package com.belnelin.huluz.entity.disciple;

import com.belnelin.huluz.entity.BaseEntity;

public class DiscipleChidrensEntity extends BaseEntity {
	
	/**
	 * 时间
	 */
	public long createTime;
		
	/**
	 * 描述
	 */
	public String desc;
	
	
	/**
	 * 金额
	 */
	public float money;
	
	public DiscipleChidrensEntity() {
		
	}

	/**
	 * Fills all three fields in one call.
	 */
	public DiscipleChidrensEntity(long createTime,String desc,float money) {
		this.createTime = createTime;
		this.desc = desc;
		this.money = money;
	}
}
