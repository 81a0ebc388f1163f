package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TodayDailyEntity extends BaseEntity {
    public int type; //1:产出 2：帮赚 3：点赞 4：推荐 5：新五步
    public float reward;
    public String description;
    public int status; //0:不能领取 1：可以领取 2：已领取
    /**
     * Progress is alreadyDoneNum / requiretTotalNum, so 3 / 5 gives 0.6. Float division by 0 gives
     * Infinity or NaN rather than throwing.
     */
    public float requiretTotalNum;
    public float alreadyDoneNum;
}
