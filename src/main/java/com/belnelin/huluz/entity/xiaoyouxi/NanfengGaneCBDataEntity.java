package com.belnelin.huluz.entity.xiaoyouxi;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * One cash-back entry of the ranking: the game, the place reached and the reward.
 */
public class NanfengGaneCBDataEntity extends BaseEntity {
    public String gameName;
    public int sort;
    public float reward;
}
