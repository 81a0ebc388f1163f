package com.belnelin.huluz.entity.cardticket;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

/**
 * 明天的体验卡
 */
public class CardTomorrowEntity extends BaseEntity {

	/**
	 * 是否有推广券 true：有推广券  false:无推广券
	 */
	public boolean havaV;
	
	/**
	 * 广告券
	 */
	public List<TicketEntity> adVouchers;
	
	/**
	 * 推广券列表总价值数
	 */
	public float num;
}
