/*
 * Plain holder for one bounty feed row; every value, including the reward, is kept as a String.
 */
package com.belnelin.huluz.entity.bounty;

import com.belnelin.huluz.entity.BaseEntity;

public class BountyAllLookEntity extends BaseEntity {

	public String userIcon;
	
	public String userName;
	
	public String time;
	
	public String taskIcon;
	
	public String taskName;
	
	public String reward;
	
	public String jumpData;
}
