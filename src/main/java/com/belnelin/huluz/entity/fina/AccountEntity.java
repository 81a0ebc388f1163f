/*
 * Holds hulubi as floats and huludou as ints, each paired with a matching _send value.
 */
package com.belnelin.huluz.entity.fina;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * 我的账户
 */
public class AccountEntity extends BaseEntity {

	public float hulubi;
	
	public float hulubi_send;
	
	public int huludou;
	
	public int huludou_send;
}
