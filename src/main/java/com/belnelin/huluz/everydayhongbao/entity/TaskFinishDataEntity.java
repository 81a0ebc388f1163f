package com.belnelin.huluz.everydayhongbao.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * The task shown for raising the red packet: logo, title, step and rewards.
 */
public class TaskFinishDataEntity extends BaseEntity {
    public String logo;
    public String title;
    public String adStepName;
    public float reward;
    public float newReward;
}
