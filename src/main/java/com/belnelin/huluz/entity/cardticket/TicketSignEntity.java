/*
 * Plain record of one ticket: owner and source user ids, type and status codes, a date string,
 * three long timestamps and a comment.
 */
package com.belnelin.huluz.entity.cardticket;

import com.belnelin.huluz.entity.BaseEntity;

public class TicketSignEntity extends BaseEntity {
	
	public int userId;
	
	public int ticketId;
	
	public int ticketType;
	
	public int ticketStatus;
	
	public int fromUserId;
	
	public String strDate;
	
	public long createTime;
	
	public long updateTime;
	
	public long startTime;
	
	public String comment;
	
	/**
	 * 是否最后一个 true：最后一个  false:无
	 */
	public boolean line;

}
