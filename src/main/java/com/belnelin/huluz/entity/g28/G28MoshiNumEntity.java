/*
 * Pairs a number with its long dou amount; G28MoshiEntity builds these from its nXIn fields.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

public class G28MoshiNumEntity extends BaseEntity {
	
	private static final long serialVersionUID = 1L;
	
	public G28MoshiNumEntity(int num,long dou) {
		this.num = num;
		this.dou = dou;
	}
	
	public int num;
	
	public long dou;

}
