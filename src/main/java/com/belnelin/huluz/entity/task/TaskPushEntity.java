/*
 * Tracks one pushed task by ad id and package name, together with its weight, the weight already
 * used, a doing counter, a data type code and flags. toString prints a subset of these.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskPushEntity extends BaseEntity {

    /**
     * Java serialization compares this value when reading an instance back, so it changes only if
     * the stored class shape changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 任务adid
     */
    public int adId;
    /**
     * 包名
     */
    public String packageId;

    public int weight;

    public int weightUsed;

    public int doing;

    //5:其他通道
    public int dataType;

    public String aaa;

    public boolean isDown;

    public int todayTask;
    /**
     * Leaves out isDown and todayTask, and prints packageId without quotes while aaa is quoted.
     */
    @Override
    public String toString() {
        return "TaskPushEntity{" +
                "adId=" + adId +
                ", packageId=" + packageId +
                ", weight=" + weight +
                ", weightUsed=" + weightUsed +
                ", doing=" + doing +
                ", dataType=" + dataType +
                ", aaa='" + aaa + '\'' +
                '}';
    }
}
