package com.belnelin.huluz.entity.my;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class VipEntity extends BaseEntity {
    public int vipCardId; //vip卡Id
    public String name; //VIP名字
    public String iconUrl; //VIP图标

    public String showTips; //显示tips
    public float price; //售卖价格
    public int days; //卡有效天数
    /**
     * Reward fields mix long and float types; zero in each means none.
     */
    public long dailyReward; //VIP当日奖励 0则无
    public float firstReward; //首次领取VIP奖励 0 则无
    public long sendReward; //派发VIP奖励 0则无
    public float experienceAdd; //经验加成 0.0 则无
    public List<VipInEntity> permissions; //VIP权益列表
    public String colorEnd;
    public String colorStart;
    /**
     * ownStatus defaults to 0, which is none of the three listed states.
     */
    public int ownStatus; //购买状态 (1-未购买,2-已购买,3-已失效)
    public String expireTime;
    public long expireTimeStamp;
    public String colorButton;
    public String note;
}
