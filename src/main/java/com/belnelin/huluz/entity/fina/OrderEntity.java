/*
 * Holds order parameters as strings: prepayid, partnerid, noncestr, timestamp, appid and sign.
 */
package com.belnelin.huluz.entity.fina;

import com.belnelin.huluz.entity.BaseEntity;

public class OrderEntity extends BaseEntity {
			
	public String prepayid;
	
	/**
	 * 无用 
	 */
	public String orderInfoStr;
	
	public String partnerid;
	
	public String noncestr;
	
	public String timestamp;
	
	public String appid;
	
	public String sign;
}
