/*
 * Describes one question step of a task: title, options, picture, ids, reward amounts, tips, an
 * error flag, example image size and position counters. Because it extends TaskAnswerPutEntity, it
 * also carries the result, the step list and the step-done flag.
 */
package com.belnelin.huluz.entity.task;

public class TaskAnswerEntity extends TaskAnswerPutEntity {
    public int orderId;
    public String qTitle;
    public String[] qOptions;
    public String qOption;
    public String qPic;
    public int adId;
    public int stepId;
    public int stepDetailId;
    public int requrieType;//1.手机号2.验证码
    public String copyContent;
    public int questionId;
    public float reward;
    public String dome;
    public String tips;
    public String friendlyTips;
    public boolean isError;
    public int status; //0：不正常 1：正常 -1：失败
    public float newReward; //剩余的金额
    public int demoWidth; //例图宽度
    public int demoLength;//例图长度
    public String isClickName;
    public int sumNO;
    public int thisNo;
    public float vipReward; //vip奖励
}
