/*
 * One step entry: ad id, title, description, logo, reward and a jumpData string.
 */
package com.belnelin.huluz.sign15.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class SignFiveListEntity extends BaseEntity {
	public int adId;
	public String title;
	public String describle;
	public String logo;
	public float reward;
	public String jumpData;
}
