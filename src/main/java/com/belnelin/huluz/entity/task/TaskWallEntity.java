package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskWallEntity extends BaseEntity {
    /**
     * The codes are not contiguous, and 6 is a state rather than a wall. Do not use id as an
     * index.
     */
    public int id; //0:帮赚墙 1:超赚墙 2：阿里墙 5：易广墙， 6：不参与状态 20：凯撒墙
    public String title;
    public String subTitle;
    public String icon;
}
