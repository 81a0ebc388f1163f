/*
 * Holds the current user's profile, status code, phone, app key and recommending user id as public
 * fields read directly.
 */
package com.belnelin.huluz.entity.my;

import com.belnelin.huluz.entity.BaseEntity;

public class UserEntity extends BaseEntity {
    public int userId; //当前用户ID
    public String nickName; //用户昵称
    public String faceUrl; //用户头像
    public String sign; //用户个性签名
    public int status;	//1:注册未填信息,0:正常登陆,-1:禁用用户
    /**
     * Stored as a long, unlike the String createTime used by several other entities here.
     */
    public long createTime; //注册时间
    public String phone;
    public String appKey;
    public int recomUserId;

    public int inviteExpert; //邀请会员招募渠道。1-已打开渠道；0-未打开。
    public boolean isNew;
}
