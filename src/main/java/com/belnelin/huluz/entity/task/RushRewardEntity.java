/*
 * Describes one round with a title, an extra description and an entry fee, plus its list of
 * RushRewardRecordEntity entries.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class RushRewardEntity extends BaseEntity {
    public String title; //	轮位描述
    public String description; // 额外描述
    public float reward; // 参加费用
    public List<RushRewardRecordEntity> records; // 抢答信息列表
}
