/*
 * Describes one step of a task: its texts, status code, timing values, reward amounts, type codes
 * and the upload items the user must fill. The fields below reward are used by cpl paid tasks.
 * todayTaskDone tracks how far a cpa task has got, and taskUploadItemEntities holds the per-item
 * inputs. toString prints every field except packageId.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class TaskUploadStepEntity extends BaseEntity {
    public String title;
    public String describle;
    public String tabName;
    /**
     * The codes run 1 to 5, but nothing here keeps the value in that range.
     */
    public int status; //1:非当前步骤 2:当前步骤 3,等待审核  4，失败（重新上传) 5：通过  加钱的如果3到5则不会显示步骤的状态
    public int stepId;
    public int remainTime;
    /**
     * A derived value; nothing in this class computes it, so it stays 0 until a caller writes it.
     */
    public int endSecond; //动态计算用
    public float reward; //被cpl的普通任务使用
    /**
     * A long, like TaskCpaFinishEntity.expCreateTime, which reports a creation time or 0.
     */
    public long expCreateTime;
    public String stepTime; //步骤时间
    //下面是被cpl的加钱任务使用
    public float needNew;
    public float newAdd;
    public float vipAdd;
    /**
     * These codes differ from TaskEntity.showStatus, so the two fields must not be compared
     * directly.
     */
    public int showStatus; //0-原则，1-普通，2-掌上花
    public int stepType; //看步骤
    public float cardMoney; //看步骤
    public String tips;
    public int stepAdType; //看北斗的步骤广告类型 1:云盾广告,2:广点通广告,3:优点财广告,4:鼎盛广告,

    // cpa
    public int todayTaskDone; //当前任务完成第几步

    public boolean isMmine; //是否自己的任务

    public TaskAnswerEntity taskAnswerEntity;
    public int thisToday; //1:今日任务, 0:一般

    /**
     * Null until filled, so code that walks the items has to handle a missing list.
     */
    public List<TaskUploadItemEntity> taskUploadItemEntities;

    public String packageId;

    /**
     * Nested values print through their own toString, so the list of items and taskAnswerEntity
     * show as text.
     */
    @Override
    public String toString() {
        return "TaskUploadStepEntity{" +
                "title='" + title + '\'' +
                ", describle='" + describle + '\'' +
                ", tabName='" + tabName + '\'' +
                ", tips='" + tips + '\'' +
                ", status=" + status +
                ", stepId=" + stepId +
                ", remainTime=" + remainTime +
                ", endSecond=" + endSecond +
                ", reward=" + reward +
                ", expCreateTime=" + expCreateTime +
                ", stepTime='" + stepTime + '\'' +
                ", needNew=" + needNew +
                ", newAdd=" + newAdd +
                ", vipAdd=" + vipAdd +
                ", showStatus=" + showStatus +
                ", stepType=" + stepType +
                ", cardMoney=" + cardMoney +
                ", stepAdType=" + stepAdType +
                ", todayTaskDone=" + todayTaskDone +
                ", taskAnswerEntity=" + taskAnswerEntity +
                ", thisToday=" + thisToday +
                ", isMmine=" + isMmine +
                ", taskUploadItemEntities=" + taskUploadItemEntities +
                '}';
    }
}
