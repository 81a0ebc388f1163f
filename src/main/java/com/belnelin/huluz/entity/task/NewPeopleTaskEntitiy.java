/*
 * Holds today's one-yuan task as a full NewTaskEntity, while the two-yuan and three-yuan tasks are
 * plain ints.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class NewPeopleTaskEntitiy extends BaseEntity {
    public int two; //今天两元任务
    public int three; //今天三块任务
    public NewTaskEntity one; //今天一元任务
}
