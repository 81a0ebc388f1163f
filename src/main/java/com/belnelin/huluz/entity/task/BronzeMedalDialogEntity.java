package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * done uses 1 and -1; the default 0 is neither.
 */
public class BronzeMedalDialogEntity extends BaseEntity {
    public int adId;
    public int dataType; //数据类型 1.cpl  2.点赞 3.图片审核
    public int aimTYpe; //广告类型 1.app  4。 参看说明 5.阅读
    public int easyAd; //0.广告 正常和vip 普通1.无广告
    public int done; //1已完成 -1 失败
}
