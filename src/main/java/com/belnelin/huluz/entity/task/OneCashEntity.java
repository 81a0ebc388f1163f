/*
 * Describes one task card: arrays of icons and icon labels, an amount kept as text, an int number
 * and status, and a flag for popping a video.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class OneCashEntity extends BaseEntity {
    public String[] exLogo; //任务图标
    public String[] exContext; //图标文字
    public String context; //金额
    public int exNum; //任务文言
    public int exStatus; //任务状态
    public boolean popVideo; //是否弹视频
}
