package com.belnelin.huluz.entity.xiaoyouxi;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

/**
 * One mini game as the game lists, the detail page and the start request use it.
 */
public class NanfengGaneCommenEntity extends BaseEntity {
    public int id;
    public String game;
    public String icon;
    public String url;
    public int type;
    public String description;
    public float total;
    public List<NanfengGaneLevelRewardListEntity> nfGameLevels;

    // Filled on the client for the share chart: percent taken from description, and its colour.
    public int baifenbi;
    public int color;
}
