/*
 * Holds a parsed server reply about one ad. status, msg and info report the outcome, adChannel and
 * activityList describe the channel and its activities, and ADInfo carries the ad's button, base
 * details and award lists. XianwanResponseHandler fills it with fastjson, and AwardAdapter renders
 * the award0 entries. Every nested type is a non-static inner class extending BaseEntity, so each
 * instance belongs to an enclosing instance.
 */
package com.belnelin.huluz.xianwan.entity;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class XianwanBaseResult extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public String msg; //返回信息
    public String info;
    public long current_timestamp; //服务器当前时间戳。
    public int status; //状态返回码
    public int ptype;
    public boolean supportAndroidQ;

    public AdChannelEntity adChannel;
    public List<ActivityList> activityList; // 活动列表
    public ADInfoEntity ADInfo;

    public int grade;
    public int userId;//用户ID

    public class AdChannelEntity extends BaseEntity {
        public int upversion;
        public String showName;
        public String name;
        public int atype;
        public int appid;

        public int integral;
        public int boxtype;
        public int isShowlogo;
    }

    public class ActivityList extends BaseEntity {
        public String actid;
        public String aname;
        public String userrank;
        public String pcount;
        public String dlevel;
        public String intro;
        public String etime;
        public String adid;
        public String status;
        public String orderindex;
        /**
         * Per-activity award records, each an AwardrecordEntity with all values held as strings.
         */
        public List<AwardrecordEntity> awardrecord;

    }

    public class ADInfoEntity extends BaseEntity {
        public List<String> awardName;
        public ButInfoEntity butInfo; // 按钮信息
        public BaseInfoEntity baseInfo;
        public AwardListEntity awardList;

        public class AwardListEntity extends BaseEntity {
            /**
             * award0 is the list whose entries AwardAdapter binds; award1 has an identical field
             * set in a separate type.
             */
            public List<Award0Entity> award0;
            public List<Award1Entity> award1;

            public class Award0Entity extends BaseEntity {
                public String event;
                public String groupname;
                public int awardgroup;
                public int num;
                public int needlevel;
                /**
                 * AwardAdapter compares this to "待完成" to choose the pending look; null or any
                 * other text counts as not pending.
                 */
                public String progress;
                public boolean progressType;
                /**
                 * AwardAdapter shows this as "+" followed by the trimmed amount and "元".
                 */
                public float money;
                public String unit;
                public int dlevel;
            }
            public class Award1Entity extends BaseEntity {
                public String event;
                public String groupname;
                public int awardgroup;
                public int num;
                public int needlevel;
                public String progress;
                public boolean progressType;
                public float money;
                public String unit;
                public int dlevel;
            }

        }

        public class BaseInfoEntity extends BaseEntity {
            public int adtype;
            public String appAMoney;
            public String adName; // 广告名称
            public String gameInfo;
            public int adid; // 广告id
            public String appSize; // 大小
            public String appShowMsg;
            public String avgMoney;
            public String imgUrl; // 图标
            public boolean hiddenAward;
            public String magnitude;
            public boolean needActvivate;
            public String appIntro;
            public String appDescription;
            public String h5ActivateUrl;
            public String nowDate;
            /**
             * AMoney and amoney are two separate int fields whose names differ only in letter
             * case.
             */
            public int AMoney;
            public String stopTime;
            public int amoney;
            public String tipsNote;
            public String unit;
            public String h5ActivateMethod;
            public String pageName;
            public int limit;

            /**
             * Any of these booleans that is never set stays false, Java's default for fields.
             */
            public boolean appBind;
            public boolean appReg;
            public boolean hasAward;

        }

        public class ButInfoEntity extends BaseEntity {
            public String butName; // 按钮名称
            public int isLocalAPP;
            public int showBut;

        }
    }
}
