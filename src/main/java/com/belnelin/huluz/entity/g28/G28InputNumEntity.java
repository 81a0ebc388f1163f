/*
 * Wraps a single int num; the only constructor requires it.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

public class G28InputNumEntity extends BaseEntity {
	
	private static final long serialVersionUID = 1L;
	
	public int num;
	
	public G28InputNumEntity(int num) {
		this.num = num;
	}

}
