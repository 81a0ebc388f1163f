package com.belnelin.huluz.entity.invite;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * Default 0 matches none of the listed dateType or status codes.
 */
public class InviteIncomeEntity extends BaseEntity {
    public String userIdNickName; //用户昵称
    public String userIdFaceUrl; //用户头像图片路径
    public float num; //数量
    public String createTime; //创建时间
    public int dateType; // 1:今日 2:昨天 3:7天内 4:更早
    public int status; //1：收益待添加 2：已添加
}
