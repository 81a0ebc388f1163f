package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.JumpEntity;

public class TaskRecordEntity extends JumpEntity {
    public int adId;
    public String title;
    public String tips;
    public String adLogo;
    public float reward;  //普通
    public float addReward; //疯狂加赏
    /**
     * Statuses 5 to 8 all mean not completed, so a "finished" check must accept only 4.
     */
    public int status; //1:未做 2：审核中 3：待领取 4：已领取(已完成) 5：已驳回(未完成) 6:已过期(未完成) 7: 过期驳回 X1分钟情况下  8:过期非完成
    public long createTime;
    public String timeStr;
    public float newReward;
    public float vipReward;
    public int stepType;
    public String adStepName;
    public int adDataType; //当前大广告 1,apy:悬浮广告 2,cpt 3,cpa
    public float totalEarn;

    /**
     * As an int, an unset value reads as 0. That makes 0 the value that marks a plain task record.
     */
    public int dataSource; //都可以不填，那时候肯定是任务记录。有值， 2：分红；3：合成任务，else：其他红包任务
}
