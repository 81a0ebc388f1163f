/*
 * One sign day's date, status code, reward and nickname.
 */
package com.belnelin.huluz.sign15.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class SignDayEntity extends BaseEntity {
	public String day;// 日期
	public int status;// 签到状态
	public float reward;

	public String nickName;

	public SignDayEntity() {

	}

	/**
	 * Sets the three core fields; nickName is left null.
	 */
	public SignDayEntity(String day, int status, float reward) {
		this.day = day;
		this.status = status;
		this.reward = reward;
	}
}
