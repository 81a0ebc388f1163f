package com.belnelin.huluz.entity.cardticket;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * 未签到只有status字段是有效的，status:20 已签到，status 25,26,27,28,29,30 签到无结果时间段
 */
public class TicketEntity extends BaseEntity {
	
	/**
	 * voucherId, stepNum and voucherType have no comment. Like every int field, they read 0 when
	 * never set.
	 */
	public int voucherId;
	
	/**
	 * 已领取的改名status 20
	 */
	public int status;
	
	public int stepNum;
	
	public int voucherType;
	
	/**
	 * 已领取的 status 20
	 */
	public int userId;
	
	/**
	 * 1 红包券 2广告券
	 */
	public int voucherScope;
	
	/**
	 * 未领取的时候，这个字段是不存在的 status 20
	 */
	public int experienceId;
	
	/**
	 * 未领取的时候，这个字段是不存在的 status 20
	 */
	public int voucherStatus;
	
	/**
	 * 只有未领取过的有这个字段
	 */
	public float voucherNum;
	
	/**
	 * 时间只用created_datetime这个字段status 25,26,27,28,29,30
	 */
	public String strDate;
	
	/**
	 * createTime and updateTime are numeric longs, while strDate holds the date as text. They are
	 * kept separately and never converted into each other here.
	 */
	public long createTime;
	
	public long updateTime;
	
	/**
	 * 签到无结果时间段的时间，才有这个字段
	 */
	public long startDateTime;
	
	/**
	 * 是否最后一个 true：最后一个  false:无
	 */
	public boolean line;
	
	/**
	 * 未领取的可展开领取的，是否属于明天的？
	 */
	public boolean isTomorrow;
}
