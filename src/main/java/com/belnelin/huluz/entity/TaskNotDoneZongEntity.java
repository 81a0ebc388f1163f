/*
 * One page of TaskNotDoneEntity items and a flag that marks the last page.
 */
package com.belnelin.huluz.entity;

import java.util.List;

public class TaskNotDoneZongEntity extends BaseEntity {
    public List<TaskNotDoneEntity> list;
    public boolean isLastPage;
}
