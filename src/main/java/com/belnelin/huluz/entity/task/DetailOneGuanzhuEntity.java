/*
 * Holds a total count, a boolean follow flag and an int process code.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class DetailOneGuanzhuEntity extends BaseEntity {
    public int allNum;
    public boolean haveGuanzhu;
    public int process; //0.关注2.返回奖杯提示
}
