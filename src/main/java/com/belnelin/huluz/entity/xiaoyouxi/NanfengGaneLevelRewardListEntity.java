package com.belnelin.huluz.entity.xiaoyouxi;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * One level reward of a game: the score to reach, the reward and its claim status.
 */
public class NanfengGaneLevelRewardListEntity extends BaseEntity {
    public int id;
    public int score;
    public float reward;
    public int status; //1:可领取 2:已领取
}
