/*
 * Single-field holder; any other state comes from BaseEntity.
 */
package com.belnelin.huluz.entity.fina;

import com.belnelin.huluz.entity.BaseEntity;

public class HongbaoOpenEntity extends BaseEntity {
	
	/**
	 * 获得金额
	 */
	public float lingqian;

}
