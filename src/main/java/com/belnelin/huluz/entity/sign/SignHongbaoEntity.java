package com.belnelin.huluz.entity.sign;

import com.belnelin.huluz.entity.BaseEntity;

public class SignHongbaoEntity extends BaseEntity{
    public int id; // 红包id
    public int day; // 天数
    public long createTime; // 创建时间
    public String img; // 红包图片
    public String showDay; // 显示第几天文字
    public float money; // 红包金额
    /**
     * Two separate state fields: signStatus for signing, status for sharing.
     */
    public int signStatus; // 签到状态
    public int status; // 分享状态
    public int costTask; // 领取红包条件
}
