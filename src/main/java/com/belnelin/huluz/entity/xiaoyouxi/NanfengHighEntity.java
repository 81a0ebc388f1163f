package com.belnelin.huluz.entity.xiaoyouxi;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * The user's best score in a game and its place.
 */
public class NanfengHighEntity extends BaseEntity {
    public long score;
    public long sort;
}
