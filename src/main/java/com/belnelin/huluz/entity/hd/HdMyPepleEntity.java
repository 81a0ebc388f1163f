/*
 * Describes one user by int id, plus nickname, avatar path, phone and third-party payment account,
 * all as strings.
 */
package com.belnelin.huluz.entity.hd;

import com.belnelin.huluz.entity.BaseEntity;

public class HdMyPepleEntity extends BaseEntity {
    public int userId;
    public String nickName; //用户昵称
    public String faceUrl;	//用户头像图片路径
    public String phone; //用户手机号码
    public String payId; //用户三方支付账号
}
