/*
 * Records an ad id with its used weight and a disposeAt long value.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskPushHideEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 任务adid
     */
    public int adId;

    public int weightUsed;

    public long disposeAt;

    /**
     * Prints all three fields, none quoted, since none is a string.
     */
    @Override
    public String toString() {
        return "TaskPushHideEntity{" +
                "adId=" + adId +
                ", weightUsed=" + weightUsed +
                ", disposeAt=" + disposeAt +
                '}';
    }
}
