/*
 * Describes one day's step shown in a dialog. It holds the day number and step time, base, VIP and
 * newcomer rewards with their boosts, status and step type codes, an expiry creation time, and
 * whether today's task is done.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class AnswerDialogEntity extends BaseEntity {
    public int thisToday; //第几天
    public String stepTime;
    public float reward;
    public float vipReward;
    public float newReward;
    public float vipAdd; //vip提升
    public float newAdd; //新手提升
    public int status; //1：完成 2：进行中；-1 未达到；-2 未完成
    public long expCreateTime;
    public int stepId;
    public int stepType; //0：cpa任务 1：新手免费 2：vip主任务 3：无广告 4：精品推荐 5.偏好任务6.推广 7.一元领取 8.自动点击红包开关 9.vip点击开关 10:主页显示红包开关 11.休息时间奖杯
    public int todayTaskDone; //今日任务是否完成  1：完成 2：未完成

    @Override
    public String toString() {
        // Lists all twelve fields in declaration order. It quotes only stepTime, because that is
        // the only String field.
        return "AnswerDialogEntity{" +
                "thisToday=" + thisToday +
                ", stepTime='" + stepTime + '\'' +
                ", reward=" + reward +
                ", vipReward=" + vipReward +
                ", newReward=" + newReward +
                ", vipAdd=" + vipAdd +
                ", newAdd=" + newAdd +
                ", status=" + status +
                ", expCreateTime=" + expCreateTime +
                ", stepId=" + stepId +
                ", stepType=" + stepType +
                ", todayTaskDone=" + todayTaskDone +
                '}';
    }
}
