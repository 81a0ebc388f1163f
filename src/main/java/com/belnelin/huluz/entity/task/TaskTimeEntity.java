/*
 * Remaining seconds for a task, with a status saying whether the task has an end time.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskTimeEntity extends BaseEntity {
    public int remainderSec;
    public int status; //1：有任务结束时间 2：无任务结束时间
}
