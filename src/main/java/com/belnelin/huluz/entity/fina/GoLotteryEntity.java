/*
 * Carries an int id and a comment string, with no behaviour.
 */
package com.belnelin.huluz.entity.fina;

import com.belnelin.huluz.entity.BaseEntity;

public class GoLotteryEntity extends BaseEntity {
	
	public int id;
	
	public String comment;

}
