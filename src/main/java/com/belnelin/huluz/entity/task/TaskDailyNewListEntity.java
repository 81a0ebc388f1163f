/*
 * Splits NewcomeTaskEntity entries into a daily-task list and a new-user task list.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class TaskDailyNewListEntity extends BaseEntity {
    public List<NewcomeTaskEntity> dailyTask; //每日任务
    public List<NewcomeTaskEntity> newUserTask; //新手任务
}
