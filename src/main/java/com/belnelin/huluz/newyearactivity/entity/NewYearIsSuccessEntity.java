package com.belnelin.huluz.newyearactivity.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * Outcome of grabbing a red envelope: the amount and the message.
 */
public class NewYearIsSuccessEntity extends BaseEntity {
    public float money;
    public String msg;
}
