package com.belnelin.huluz.everydayhongbao.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * Answer of raising the red packet by a task.
 */
public class EveryDayTiShengEntity extends BaseEntity {
    public float receiveMoney;
    public float upMoney;
    public float initialMoney;
}
