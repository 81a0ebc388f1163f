/*
 * Plain data holder for in and out totals, a float rate and a count num, with no logic.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

public class G28MyInEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public long in;
    public long out;
    public float rate;
    public int num;

}
