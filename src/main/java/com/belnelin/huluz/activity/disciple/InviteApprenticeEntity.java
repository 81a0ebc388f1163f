/*
 * Holds one row of the disciple list; the full constructor also sets viewType, which the list
 * fragment uses to build header and placeholder rows with zeroed fields.
 */
package com.belnelin.huluz.activity.disciple;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * 总徒弟，邀请的徒弟
 */
public class InviteApprenticeEntity extends BaseEntity {

    /**
     * Sent with the confirm request and flipped between 1 and 0 in place when that request
     * succeeds.
     */
    public int confirmFlag;
    public long createTime;
    public String nickName;
    public int recomUserId;
    public int sonUserId;
    public float totalIncome;
    public int validNumAll;

    public InviteApprenticeEntity() {
    }

    public InviteApprenticeEntity(int confirmFlag, long createTime, String nickName, int recomUserId, int sonUserId, float totalIncome, int validNumAll, int viewType) {
        this.confirmFlag = confirmFlag;
        this.createTime = createTime;
        this.nickName = nickName;
        this.recomUserId = recomUserId;
        this.sonUserId = sonUserId;
        this.totalIncome = totalIncome;
        this.validNumAll = validNumAll;
        this.viewType = viewType;
    }
}
