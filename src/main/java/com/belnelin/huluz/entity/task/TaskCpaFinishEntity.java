/*
 * Holds a step-finish response whose expCreateTime and stepId meanings switch with the
 * todayTaskDone code.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskCpaFinishEntity extends BaseEntity {
    public int todayTaskDone;//1:当日已完成任务数量清零，弹框， 2:当前任务已完成，弹框
    public long expCreateTime;//1:当前任务创建时间  2:0
    public int stepId;//1：上一步截图的stepId： 2：当前步骤的stepId
}
