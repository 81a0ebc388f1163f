package com.belnelin.huluz.newyearactivity.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * The user's red envelope status in the current session and the time left.
 */
public class NewYearCurrentSessionEntity extends BaseEntity {
    public int status;
    public int redEnvelopeCount;
    public long untilEndSecond;
    public long untilNextSessionSecond;
    public float money;
    public String msg;
    public int accountType;
    public int showRedEnvelopeMsg;
    public String landingMsg;
}
