/*
 * Holds one task as received and shown: ids and package names, channel and source codes, reward
 * amounts, step and label lists, timing fields and today's progress counters. All fields but
 * viewType are public and are set directly by whoever parses or builds the task, and no value is
 * checked here. The four constructors cover a bare view-type row, a task known by ad id and dialog
 * type, a today-progress summary row, and an empty instance for filling field by field.
 * getRemainNum formats the remaining count for display, and toString writes many of the fields out
 * as text.
 */
package com.belnelin.huluz.entity.task;

import com.tz.sdk.coral.ad.CoralAD;
import com.belnelin.huluz.entity.BaseEntity;
import com.belnelin.huluz.entity.TaskNotDoneEntity;

import java.util.List;

public class TaskEntity extends BaseEntity {
    public String guidedStep;
    public String tips;
    public String marketPackageId;
    public String marketName;
    public String packageId;
    public int adId;
    public int typeId;
    public String typeName;
    public String showTab;
    public String copyContent;
    public String description;
    public String describle;
    public String phone; //任务号码
    public String apiChannel;//通道号
    public String channel;//通道（展示的）
    public String channelClassName; //通道名
    public String channelKey; //通道标志
    public String downUrl;
    public float reward;
    public String icon;
    /**
     * Nothing here keeps the value inside the five listed codes, so any other int passes through
     * unchanged.
     */
    public int dataType;//1:apy , 2:cpt->cpa, 3:cpa, 4:cpl, 5:pcl+cpa
    public int sourceType;//1:apy,2:米赚,3:一号微赚,4:一米,5:云赚,
    /**
     * -1 is itself negative, so the pause case has to be told apart from the other negative values
     * by an exact check.
     */
    public int orderIndex; //排序， -1，<0，>0三种， -1：暂停， <0：不考虑顺序， >0：顺序
    public String title;
    public String marketDownUrl;
    public int aimType; //0:一般, 100:帮赚任务, 200:庄园任务
    public String logo;
    public int issueNO; //cpa期数
    public float incomeAll; //cpa总收益
    public float size; //试玩贷任务试玩的时长
    public float stepOne; //第一步收益
    public float totalEarnMoney;//预估收益
    public float nextStepMoney;//第二步收益
    public int remainTime;//剩余时间
    public int accountType; //1,非cpl 2：cpl正常显示，3：cpl卡密快速复制粘贴
    public int remainDay;
    public int remainderNum;//剩余数量
    public int showStatus;//1体验贷，2备案贷，3掌上花，4free两倍
    public int stepNum; //cpa总步骤数
    public int alreadyExperienceNum;//体验贷人数
    public String subTitle;
    public int status;
    public int canInAnyWay; //1:苹果下载包，走广告
    public float cardMoney;
    /**
     * Only the two-int constructor sets this, and the values 1 and 2 are the only ones the note
     * defines.
     */
    public int dialogType; //1：免费Vip Dialog  2:首行文字Dialog
    public int easyAd;
    public String addFeildName;// 如b站任务添加的字段： 用户的昵称。
    public String addFeildTips;//填写该字段需要的提示语句，如获取方法等

    public float adNewAdd;
    public float adVipAdd;

    public String importantTip;//cpa关键注意事项
    public List<TaskUploadStepEntity> adSteps;
    public List<TaskLableEntity> labels;
    public List<TaskCpaDetailsEntity> adStepDetails;
    public long expireTime;//过期时间

    /**
     * An SDK ad object carried next to the server fields; toString does not print it.
     */
    public CoralAD coralAD;//CoralAdSDK

    /**
     * Boxed Integer, so unlike the int fields it is null, not 0, until something sets it.
     */
    public Integer firstStepStatus;

    /**
     * Kept as a string next to the parsed labels list; toString prints both.
     */
    public String labelJson;

    public int type; //区分是否为刷量；1刷量、0普通
    public boolean isOtherchannel; //是否接入其他json复用(强力显示广告)

    public boolean isMyShanhu;

    public boolean toCpaDetailAfter;//完成试玩任务后跳转cpa下载页
    public int todayTimes; //今日可做数量
    /**
     * Caps the shown count at two digits: 42 gives "42", while 100 or more gives "99+". A negative
     * count is below 100 and prints as-is, so -3 gives "-3".
     */
    public String getRemainNum() {
        return remainderNum < 100 ? ("" + remainderNum) : "99+";
    }
    public List<TaskNotDoneEntity> taskNotDoneEntityList;

    public boolean stepDone;
    public int stepId;
    public boolean isTodayStatus;
    public int todayFinishNum;
    public int taskType; //给首页七个按钮用的
    public String todayTaskPrize;
    public int todaySize; //今日还可做

    /**
     * Quotes string fields and prints numbers bare, so a null string shows as 'null'. Lists print
     * through their elements' own toString. coralAD, easyAd, firstStepStatus, isMyShanhu and
     * taskNotDoneEntityList are left out.
     */
    @Override
    public String toString() {
        return "TaskEntity{" +
                "tips='" + tips + '\'' +
                ", importantTip='" + importantTip + '\'' +
                ", downUrl='" + downUrl + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", icon='" + icon + '\'' +
                ", packageId='" + packageId + '\'' +
                ", phone='" + phone + '\'' +
                ", apiChannel='" + apiChannel + '\'' +
                ", addFeildName='" + addFeildName + '\'' +
                ", addFeildTips='" + addFeildTips + '\'' +
                ", channel='" + channel + '\'' +
                ", channelClassName='" + channelClassName + '\'' +
                ", channelKey='" + channelKey + '\'' +
                ", typeName='" + typeName + '\'' +
                ", showTab='" + showTab + '\'' +
                ", description='" + description + '\'' +
                ", describle='" + describle + '\'' +
                ", reward=" + reward +
                ", guidedStep='" + guidedStep + '\'' +
                ", orderIndex=" + orderIndex +
                ", dataType=" + dataType +
                ", sourceType=" + sourceType +
                ", aimType=" + aimType +
                ", remainDay=" + remainDay +
                ", issueNO=" + issueNO +
                ", typeId=" + typeId +
                ", accountType=" + accountType +
                ", remainderNum=" + remainderNum +
                ", canInAnyWay=" + canInAnyWay +
                ", adId=" + adId +
                ", showStatus=" + showStatus +
                ", stepNum=" + stepNum +
                ", alreadyExperienceNum=" + alreadyExperienceNum +
                ", status=" + status +
                ", remainTime=" + remainTime +
                ", dialogType=" + dialogType +
                ", incomeAll=" + incomeAll +
                ", size=" + size +
                ", stepOne=" + stepOne +
                ", totalEarnMoney=" + totalEarnMoney +
                ", nextStepMoney=" + nextStepMoney +
                ", adNewAdd=" + adNewAdd +
                ", adVipAdd=" + adVipAdd +
                ", adSteps=" + adSteps +
                ", labels=" + labels +
                ", adStepDetails=" + adStepDetails +
                ", stepDone=" + stepDone +
                ", expireTime=" + expireTime +
                ", labelJson='" + labelJson + '\'' +
                ", type=" + type +
                ", marketPackageId='" + marketPackageId + '\'' +
                ", marketName='" + marketName + '\'' +
                ", copyContent='" + copyContent + '\'' +
                ", marketDownUrl='" + marketDownUrl + '\'' +
                ", todayTimes=" + todayTimes +
                ", stepId=" + stepId +
                ", isOtherchannel=" + isOtherchannel +
                ", toCpaDetailAfter=" + toCpaDetailAfter +
                ", cardMoney=" + cardMoney +
                ", isTodayStatus=" + isTodayStatus +
                ", todayFinishNum=" + todayFinishNum +
                ", taskType=" + taskType +
                ", todayTaskPrize='" + todayTaskPrize + '\'' +
                ", todaySize=" + todaySize +
                '}';
    }

    /**
     * Sets only the inherited viewType; every task field keeps its default of zero, false or null.
     */
    public TaskEntity(int type){this.viewType = type;}
    /**
     * Builds a minimal task from an ad id and a dialog type only; viewType is not set here.
     */
    public TaskEntity(int adId, int dialogType){
        this.adId = adId;
        this.dialogType = dialogType;
    }

    /**
     * Builds a today-progress row: view type, title texts, finish count, today flag and the
     * taskType used by the home buttons. No reward, id or step field is set.
     */
    public TaskEntity(int viewType, String title, String subTitle, int todayFinishNum, boolean isTodayStatus, int taskType){
        this.viewType = viewType;
        this.title = title;
        this.subTitle = subTitle;
        this.todayFinishNum = todayFinishNum;
        this.isTodayStatus = isTodayStatus;
        this.taskType = taskType;
    }
    /**
     * Leaves every field at its default so a caller can fill the task field by field.
     */
    public TaskEntity() {

    }
}
