/*
 * Groups an integer recommendation count with a float change amount.
 */
package com.belnelin.huluz.entity.hd;

import com.belnelin.huluz.entity.BaseEntity;

public class HdNumEntity  extends BaseEntity {
    public int recomNum;
    public float recomLingqian; //今日数据
}
