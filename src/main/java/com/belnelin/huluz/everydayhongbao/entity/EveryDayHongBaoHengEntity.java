package com.belnelin.huluz.everydayhongbao.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * One video step of the red packet row.
 */
public class EveryDayHongBaoHengEntity extends BaseEntity {
    public int videoId;
    public int status; //-1、-2:未到时间 0:可看 2:已领取
}
