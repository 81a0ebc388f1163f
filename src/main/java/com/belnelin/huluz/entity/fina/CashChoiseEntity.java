/*
 * One cash choice with an int id, a title and a float needLingqian.
 */
package com.belnelin.huluz.entity.fina;

import com.belnelin.huluz.entity.BaseEntity;

public class CashChoiseEntity extends BaseEntity {
	
	public int id;

	public String title;
	
	public float needLingqian;
}
