/*
 * Holds sign-screen data: total money, recent banner entries, reward entries and today's task
 * status.
 */
package com.belnelin.huluz.entity.sign;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class CommenSignEntity extends BaseEntity {

    public float totalMoney;

    public List<SignBannerEntity> recentSign;

    public List<SignHongbaoEntity> taskSigns;

    public int todayTask; // 任务完成状态
}
