package com.belnelin.huluz.newyearactivity.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * Seconds left in the current session and until the next one.
 */
public class NewYearSecondEntity extends BaseEntity {
    public long untilEndSecond;
    public long untilNextSessionSecond;
}
