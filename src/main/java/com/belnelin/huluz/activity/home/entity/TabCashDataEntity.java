/*
 * Plain field holder for one record in the list carried by TabCashDataResult, with status, ids,
 * texts and times stored as they arrive and no logic of its own.
 */
package com.belnelin.huluz.activity.home.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class TabCashDataEntity extends BaseEntity {
    public int status;
    public int id;
    public String tips;
    public int cashId;
    public int opeType;
    public int needLingqian;
    public String tradeNo;
    public String opeTime;
    public String statusName;
    public int userId;
    public String comment;
    public String nickName;
    public String faceUrl;
    public String cashTitle;
    public String createTime;
}
