package com.belnelin.huluz.activity.welfare.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * Filled from configData JSON; watch_video and tuia_activity items set different fields.
 */
public class ConfigDataEntity extends BaseEntity {
    public int count;// 次数
    public long time;// 倒计时
    public String tipsMsg;// 提示语
    public int todayCount;// 已完成次数
    public boolean isCanDo;//是否具有开通权限  ps:需要显示 不能开通情况下 直接弹Toast
}
