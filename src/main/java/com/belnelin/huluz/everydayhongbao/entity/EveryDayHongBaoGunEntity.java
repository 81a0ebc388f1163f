package com.belnelin.huluz.everydayhongbao.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * One line of the scrolling broadcast: the user's avatar and the line's text.
 */
public class EveryDayHongBaoGunEntity extends BaseEntity {
    public String userFaceUrl;
    public String comment;
}
