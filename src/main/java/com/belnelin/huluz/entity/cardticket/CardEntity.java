/*
 * Groups experience cards into five lists: before, today and tomorrow hold TicketEntity items,
 * while unUse and alreadyUse hold TicketSignEntity items.
 */
package com.belnelin.huluz.entity.cardticket;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class CardEntity extends BaseEntity {

	/**
	 * 过去的体验卡
	 */
	public List<TicketEntity> before;
	
	/**
	 * 今天的体验卡
	 */
	public List<TicketEntity> today;
	
	/**
	 * 明天的体验卡
	 */
	public List<TicketEntity> tomorrow;
	
	/**
	 * 未使用的体验卡
	 */
	public List<TicketSignEntity> unUse;
	
	/**
	 * 已经使用的体验卡
	 */
	public List<TicketSignEntity> alreadyUse;
}
