/*
 * One account record: a time string, a tips text and a float amount.
 */
package com.belnelin.huluz.entity.fina;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * 账户记录
 */
public class AccountRecordEntity extends BaseEntity {
	
	public String createTime;
	
	public String tips;
	
	public float num;

}
