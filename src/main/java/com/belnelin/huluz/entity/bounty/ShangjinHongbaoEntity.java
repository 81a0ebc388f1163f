package com.belnelin.huluz.entity.bounty;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * cardId is an int here, while MyLotteryListEntity keeps its cardId as a String.
 */
public class ShangjinHongbaoEntity extends BaseEntity {
	
	/**
	 * 0 ：未开通 1：已开通
	 */
	public int status;
	
	/**
	 * 金额
	 */
	public float reward;
	
	/**
	 * 解释
	 */
	public String desc;
	
	/**
	 * 是否真正的悬赏，区分网赚和实名
	 */
	public boolean realBounty;
	
	/**
	 * 是否这次悬赏 true:这次悬赏 false:非这次悬赏
	 */
	public boolean thisBounty;
	
	/**
	 * id
	 */
	public int cardId;
}
