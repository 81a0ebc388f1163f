/*
 * One hongbao sign item: id, image, money, task cost, display day, creation time and status codes.
 */
package com.belnelin.huluz.sign15.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class SignHongbaoEntity extends BaseEntity {
	public int id;
	public String img;// 图片
	public float money;
	public int costTask;
	public String showDay;
	public long createTime;
	public int day;
	public int status;
	public int signStatus;
}
