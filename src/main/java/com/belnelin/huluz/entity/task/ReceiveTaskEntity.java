/*
 * Carries only the task's remaining time as an int.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class ReceiveTaskEntity extends BaseEntity {
    public int remainTime; //task剩余时间


}
