package com.belnelin.huluz.entity.star;

import com.belnelin.huluz.entity.JumpEntity;

public class TabStarTaskEntity extends JumpEntity {
    public int taskId;
//    1: 阶梯5级
//    2：新手专享
//    3：寻宝玩法
//    4：节日拼图
//    5：活动赛
//    6：成就系列10级
//    7：积分墙系列
//    8：恶搞砸金蛋（活动赛包含）
//    10：体验任务
//    11：VIP等级
//    12: 连续登陆奖励
//    13：点赞推荐
//    15：邀请合作
//    16：读书任务
//    17：客户端体验任务
//    18：星球通用任务
//    19：星球双任务
//    20：宝箱
//    21：评分任务
//    22: 操作任务
//    27：家族任务
//    28：第七天体验任务

    public String title;
    public String icon;
    public String subTitle;
    public String btnContent;
    public int hotFlag; //1代表有最热榜单
    public String waitComment; //待评论
    /**
     * Default 0 lies outside the listed 1 to 4 states.
     */
    public int status; //1-任务新增状态(新任务) 2-进行中(待完成) 3-完成(待领取) 4-结束(完全完成)

    public float lingqianNum; //任务奖励

    /**
     * Whole seconds, e.g. 90 left is 1 minute 30; multiply by 1000 for milliseconds.
     */
    public long secTime; //剩余时间(单位秒)
    public int orderId;
    public String dataComment;
    public int version;
    public boolean waitGet;
}
