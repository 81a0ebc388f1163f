package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.JumpEntity;

/**
 * Same status codes as TabStarTaskEntity; the default 0 is none of them.
 */
public class NewcomeTaskEntity extends JumpEntity {
    public int taskId;
    public String icon; //任务图标
    public String title; //任务名称
    public String subTitle; //任务描述
    public String btnContent; //任务名称
    public float lingqianNum; //任务奖励
    public int status; //1-任务新增状态(新任务) 2-进行中(待完成) 3-完成(待领取) 4-结束(完全完成)
}
