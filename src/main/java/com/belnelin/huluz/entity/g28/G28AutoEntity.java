/*
 * Settings and progress of one automatic betting run: long douMin and douMax bounds, qiNum, id,
 * status and two model ids.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

public class G28AutoEntity extends BaseEntity {
	
	private static final long serialVersionUID = 1L;
	
	public long douMin;
	
	public long douMax;
	
	public int qiNum;
	
	public int id;
	
	/**
	 * 开启自动下注后，当前进行到 的模式
	 */
	public int nowModelId;
	
	/**
	 * 状态 0 刚开启 1已开启
	 */
	public int status;
	
	/**
	 * 开启自动下注后，第一次使用的模式
	 */
	public int beginMoshiId;
}
