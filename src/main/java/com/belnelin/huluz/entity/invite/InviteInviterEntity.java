package com.belnelin.huluz.entity.invite;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * status defaults to 0, which is outside the listed 1 and 2.
 */
public class InviteInviterEntity extends BaseEntity {
    public float incomeToday; //今日收益
    public float incomeAll; //所有收益
    public String userIdNickName; //用户昵称
    public String userIdFaceUrl; //用户头像图片路径
    public int status; //1：未入账 2：已入账
    public String createTime;	//数据生成时间
    public int userId;	//受邀用户ID
}
