/*
 * One banner entry: avatar, nickname, amount and time, plus inherited jump data.
 */
package com.belnelin.huluz.entity.sign;

import com.belnelin.huluz.entity.JumpEntity;

public class SignBannerEntity extends JumpEntity{
    public String faceUrl; // 头像
    public String nickName; // 昵称
    public float money; // 提現金额
    public long updateTime; // 提現时间
}
