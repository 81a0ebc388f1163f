/*
 * Plain entity holding two integer counts, ticket and sign, defaulting to zero.
 */
package com.belnelin.huluz.sign15.result;

import com.belnelin.huluz.entity.BaseEntity;

public class SignTicketNumAndCountEntity extends BaseEntity {
	
	public int ticket;
	
	public int sign;
}
