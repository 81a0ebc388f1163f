package com.belnelin.huluz.entity.fina;

import com.belnelin.huluz.entity.BaseEntity;

public class ExchangeChoiseEntity extends BaseEntity {
	
	public ExchangeChoiseEntity(float count) {
		if(count == 1) {
			setSelected(true);
		}
		this.lingqian = count;
		// The product is rounded to whole units: 2 gives 200000, and 2.5 gives 250000.
		this.dou = Math.round((double) count * 100000l);
		this.type = count == 0 ? 1 : 0;
	}

	/**
	 * 0：选择金额， 1：自定义
	 */
	public int type;

	public float lingqian;
	
	public long dou;
}
