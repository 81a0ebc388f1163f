/*
 * Single flag telling whether today's sign-in is done.
 */
package com.belnelin.huluz.sign15.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class TodaySignStatusEntity extends BaseEntity {
	public boolean signToday;// 签到状态
}
