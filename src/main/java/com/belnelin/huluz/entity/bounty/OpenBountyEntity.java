/*
 * Carries only a message string, with no other state or behaviour.
 */
package com.belnelin.huluz.entity.bounty;

import com.belnelin.huluz.entity.BaseEntity;

public class OpenBountyEntity extends BaseEntity {
	
	public String message;

}
