/*
 * Three flags for today: task done, reward claimed and signed in.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TodayTaskStatusEntity extends BaseEntity {
    public boolean done; //完成
    public boolean getReward; //领取
    public boolean signToday; //签到
}
