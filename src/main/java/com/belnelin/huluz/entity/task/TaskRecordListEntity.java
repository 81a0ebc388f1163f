/*
 * A page of task records plus three int counters named yin, tong and jin.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class TaskRecordListEntity extends BaseEntity {
    public List<TaskRecordEntity> list;
    public int yin;
    public int tong;
    public int jin;
}
