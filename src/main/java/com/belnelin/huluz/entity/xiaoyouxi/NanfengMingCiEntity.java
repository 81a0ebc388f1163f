package com.belnelin.huluz.entity.xiaoyouxi;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * Reward for each player ranked from begin to end.
 */
public class NanfengMingCiEntity extends BaseEntity {
    public int begin;
    public int end;
    public float reward;
}
