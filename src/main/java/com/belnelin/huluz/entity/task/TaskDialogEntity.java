/*
 * Holds what a task dialog shows: ad title, logo and icon, a notice with its jump code, total and
 * added reward, the vip and new-user extra amounts with their flags, the done count, jump data and
 * the step rows.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class TaskDialogEntity extends BaseEntity {
    public int dataType; //1:apy, 2:cpt, 3:cpa
    public String icon;
    public String adTitle;
    public String adLogo;
    public String notice;
    public int noticeJump;
    public float allReward;
    public float addReward;
    public int vip; //1:vip
    public float vipAdd;
    public int newuser; //1:这是新手单
    public float newuserAdd;
    public int aimType;
    public int donePeoNum; //已完成人数
    public float rewardNext;
    public String jumpData;
    public List<TaskDialogStep> stepList;


}
