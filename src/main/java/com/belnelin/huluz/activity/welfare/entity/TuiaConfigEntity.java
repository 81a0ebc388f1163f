/*
 * Holds a turntable link, a second link and an int turntable count.
 */
package com.belnelin.huluz.activity.welfare.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class TuiaConfigEntity extends BaseEntity {
    public String turntable;//转盘URL
    public String turntableKeyUrl;
    public int turntable_times;//转盘次数
}
