package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * status 0 is the default and none of the listed codes.
 */
public  class NewTaskEntity extends BaseEntity {
    public int status; // -1 任务不可做 1-任务可以领取 2-任务正在进行 3-任务完成(给我领取) 4-已经领取
    public TaskEntity data;
    public int receiveCount; //获得零钱数量

}
