package com.belnelin.huluz.entity.my;

import com.belnelin.huluz.entity.JumpEntity;

/**
 * status defaults to 0, which is neither unread nor read.
 */
public class MsgEntity extends JumpEntity {

    public int id;	//主键ID
    public int type; //公告类型1：APP内弹框显示 2：系统消息信息
    public String createTime; //发送时间
    public String title; //标题内容
    public int status; //1：未读 2：已读
    public String content;
}
