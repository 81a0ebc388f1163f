/*
 * Extends JumpEntity with a face URL, nickname, money amount and update time.
 */
package com.belnelin.huluz.sign15.entity;

import com.belnelin.huluz.entity.JumpEntity;

public class SignBannerEntity extends JumpEntity {
	public String faceUrl;
	public String nickName;
	public float money;
	public long updateTime;
}
