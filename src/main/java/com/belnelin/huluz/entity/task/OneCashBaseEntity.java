/*
 * Groups three OneCashEntity records in the fixed fields ex1, ex2 and ex3.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class OneCashBaseEntity extends BaseEntity {
    public OneCashEntity ex1;
    public OneCashEntity ex2;
    public OneCashEntity ex3;
}
