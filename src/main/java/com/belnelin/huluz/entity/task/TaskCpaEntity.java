package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.JumpEntity;

import java.util.List;

/**
 * Codes here differ from TaskEntity, where 3 means cpa and 4 means cpl. Translate the value when
 * copying between the two; do not pass the number through.
 */
public class TaskCpaEntity extends JumpEntity {
    public int adId;
    public String packageId;//任务包名
    public String phone; //任务号码
    public String channel;//通道（展示的）
    public String channelClassName; //通道名
    public String channelKey; //通道标志
    public String typeName; //标签
    /**
     * Here 3 means cpt and 4 means cpa, unlike TaskDialogEntity, where 3 means cpa.
     */
    public int dataType;//3：cpt.4:cpa
    public int sourceType;//1:apy 2:米赚 3:1号 91apy
    public int aimType;
    public String logo;
    public int typeId;
    public int remainderNum;//剩余数量
    public int showStatus;//1体验贷，2备案贷，3掌上花，4free两倍
    public int alreadyExperienceNum;//体验贷人数
    public float size; //试玩贷任务试玩的时长
    public float stepOne; //第一步收益
    public float totalEarnMoney;
    public float nextStepMoney;
    public String tips;
    public String title;
    /**
     * This list starts null until assigned, so check it before iterating.
     */
    public List<TaskUploadStepEntity> adSteps;

    public float incomeAll; //cpa总收益
    public String downUrl; //cpa下载链接
    public String importantTip;//cpa感知有可能出错的细节步骤
    public int stepNum; //cpa总步骤数
    public int accountType; //1,非cpl 2：cpl正常显示，3：cpl卡密快速复制粘贴
    public int issueNO;
    public String subTitle;
    public int remainDay;
    public String addFeildName;// 如b站任务添加的字段： 用户的昵称。
    public String addFeildTips;//填写该字段需要的提示语句，如获取方法等
}
