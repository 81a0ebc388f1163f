/*
 * Plain data holder with public fields for a display configuration: rates, counts, reward amounts
 * and a tips message, on top of BaseEntity.
 */
package com.belnelin.huluz.shanhu.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class ShanhuConfigEntity extends BaseEntity {
    /**
     * 随机展示场次
     */
    public int showRate;

    /**
     * 广告ID
     */
    public int adId;

    /**
     * 相同广告展示多少次
     */
    public int allowShowCount;

    public int showListCount;

    public int allowCount;

    public float rewardMoney;

    public float showRewardMoney;

    public String tipsMsg;

}
