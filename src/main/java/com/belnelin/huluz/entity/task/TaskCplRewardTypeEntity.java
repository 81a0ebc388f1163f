/*
 * Groups a cpl task's rewards into experience and recharge step lists, one subsidy, a list of
 * top-reward entries and three icon strings.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class TaskCplRewardTypeEntity extends BaseEntity {
    public List<TaskCplRewardEntity> experience;
    public List<TaskCplRewardEntity> recharge;
    public SubsidyEntity subsidy;
    public List<RushRewardEntity> topReward;
    public String headIcon;
    public String expIcon;
    public String rechargeIcon;
}
