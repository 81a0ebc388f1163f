package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskCplRewardEntity extends BaseEntity {
    public int pos; //流水:0,1,2,...
    public int adId;
    /**
     * A float cannot hold most two-decimal values exactly. Format it for display instead of
     * comparing it with ==.
     */
    public float reward; //最多两位小数
    public String describle;
    public int stepId;
    public int stepType; //1,2,3,4,5,6,7
    public float hostReward; //vip金额
    public float extra; //额外奖励金额
    public String comment;
    /**
     * Starts at 0, so a newly built entry counts as not started.
     */
    public int status = 0; //当前步骤状态  0:未进行 1：进行中 2：完成 3：等待审核
    public long clickTime; //点击按钮时间
    public int clickCount = 0;//已点击,作用卡片容器的底部容错高度
    public float cardMoney;
}
