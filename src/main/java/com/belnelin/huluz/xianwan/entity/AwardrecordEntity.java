/*
 * Plain data holder for one award record, with every value kept as a string;
 * XianwanBaseResult.ActivityList holds a list of these.
 */
package com.belnelin.huluz.xianwan.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class AwardrecordEntity extends BaseEntity {
	public String merid;
	public String actid;
	public String keycode;
	public String arank;
	public String unit;
	public String money;
	public String itime;
	public String awardMoeny;
}
