package com.belnelin.huluz.entity.star;

import com.belnelin.huluz.entity.JumpEntity;

/**
 * bubbleType and resourceType are separate codes; resourceId depends on resourceType.
 */
public class TabStarEntity extends JumpEntity {
    public String bubbleName; //气泡名称
    public String btnContent; //按钮文案
    public int bubbleId; //气泡id
    public int bubbleType; //气泡类型
    public float bubbleNum; //单位气泡零钱数
    public int realBubble; //真实气泡数量
    public int beforeUserId; //上一位领取用户id, 无则为0
    public long expireTime; //气泡到期时间
    public long changeTime; //气泡切换间隔时间
    public String subTitle;
    public long createTime;
    public long updateTime;
    public int status;
    public int colorStyle; //背景色风格
    public String jumpData;
    public int publicOne;

    //气泡类型 (0-气泡， 1-翻牌, 2-大气泡种子, 3-大气泡生长, 4-快速生长)
    public int resourceType;
    //气泡资源id （例：大种子类型对应种子树id,快速生长类型对应气泡id）
    public int resourceId;
    /**
     * -1 is a flag value, not an amount; check it before using the number.
     */
    public float watchVideoMoney; //看广告获得零钱数量 -1：3种播放逻辑
    public int watchVideoType; //看广告类型 (1-视频广告, 2-视频签广告)
}
