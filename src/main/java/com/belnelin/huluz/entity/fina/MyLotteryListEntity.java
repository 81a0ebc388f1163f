/*
 * One owned prize record with id, title, card id and password strings, creation time, an addr
 * string and a status code.
 */
package com.belnelin.huluz.entity.fina;

import com.belnelin.huluz.entity.BaseEntity;

public class MyLotteryListEntity extends BaseEntity {

	public int id;
	
	public String title;
	
	public String cardId;
	
	public String cardPassword;
	
	public String createTime;
	
	/**
	 * -2支付宝转账失败 -1 手机号码充值失败 0待审核 1审核通过 2领取（成功）
	 */
	public int status;
	
	public String addr;
	
}
