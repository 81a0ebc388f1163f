/*
 * One prize option with id, title, icon, a float money value and the long needHuludou it requires.
 */
package com.belnelin.huluz.entity.fina;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * 拿大奖需要的软妹币
 */
public class LotteryCostEntity extends BaseEntity {
	
	public int id;
	
	public String title;
	
	public float money;
	
	public long needHuludou;
	
	public String icon;

}
