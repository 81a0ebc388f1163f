/*
 * Carries one float field, the claimable amount, on top of the members inherited from BaseEntity.
 */
package com.belnelin.huluz.entity.hd;

import com.belnelin.huluz.entity.BaseEntity;

public class HdMoneysEntity extends BaseEntity {
    public float lingqian; //可领取零钱
}
