package com.belnelin.huluz.entity.fina;

import com.belnelin.huluz.entity.BaseEntity;

public class HongbaoEntity extends BaseEntity {
	
	/**
	 * 1 红包券
	 */
	public int hongbaoId;
	
	/**
	 * 状态 0.未领取  1 已领取 2领取中
	 */
	public int status;
	
	/**
	 * 红包金额
	 */
	public float lingqian;
	
	/**
	 * Has no comment of its own. It is an int, while lingqian is a float, and nothing here links
	 * the two values.
	 */
	public int huludou;
	
	/**
	 * 邀请者头像
	 */
	public String fromUserFaceUrl;
	
	/**
	 * 邀请者昵称
	 */
	public String fromUserNickName;
	
	/**
	 * 领取时间
	 */
	public String getTime;
	
	/**
	 * 领取标题
	 */
	public String tips;
	
	/**
	 * 已领取的才有这个
	 */
	public String createTime;

}
