/*
 * Holds one bounty ranking row: user icon, user name, time text and a float reward.
 */
package com.belnelin.huluz.entity.bounty;

import com.belnelin.huluz.entity.BaseEntity;

public class BountyScrollEntity extends BaseEntity {
	
	public String userIcon;
	
	public String userName;
	
	public String time;
	
	public float reward;
	
	public BountyScrollEntity() {
		
	}
	
	/**
	 * Sets only name and reward; userIcon and time stay null.
	 */
	public BountyScrollEntity(String userName,float reward) {
		this.userName = userName;
		this.reward = reward;
	}
}
