/*
 * One cash record linking cashId and cashTitle to a user, its needLingqian amount, a time string,
 * tips and a status code with its statusName text.
 */
package com.belnelin.huluz.entity.fina;

import com.belnelin.huluz.entity.BaseEntity;

public class CashRecordEntity extends BaseEntity {
	
	public String createTime;
	
	public float needLingqian;
	
	public String statusName;
	
	public String cashTitle;
	
	public int cashId;
	
	public String tips;
	
	public int userId;
	
	/**
	 * -2支付宝转账失败 -1 手机号码充值失败 0待审核 1审核通过 2领取（成功）
	 */
	public int status;

}
