/*
 * Plain data holder pairing in and out totals for day, week and month with a userid; it has no
 * behaviour.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

public class G28MyWinEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;
    
    public int userid;
    public long weekin;
    public long weekout;
    public long monthin;
    public long monthout;
    public long dayin;
    public long dayout;
}
