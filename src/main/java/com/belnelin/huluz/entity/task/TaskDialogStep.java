/*
 * One step row in a task dialog, carrying its text, reward, daily counts, completion time and done
 * state.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskDialogStep extends BaseEntity {
    public String comment;
    public String todayRight;
    public int stepId;
    public int stepType; //1,2,3,4,5,6
    public int todayTaskDone; //完成数量
    public long statusTime; // 任务完成时间
    public float reward;
    public int showThis;
    public int done; //步骤完成状态

    public TaskDialogStep() {

    }

    /**
     * Builds a text-only step; every numeric field stays at zero, so the row reports no reward, no
     * step id and not done.
     */
    public TaskDialogStep(String comment, String todayRight) {
        this.comment = comment;
        this.todayRight = todayRight;
    }

}
