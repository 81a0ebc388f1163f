/*
 * A mutable data holder extending BaseEntity with eight fields, each exposed through a plain
 * getter and setter. No method validates, converts or relates the values, so unset strings stay
 * null and unset numbers stay zero.
 */
package com.belnelin.huluz.newlottery.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class NewLotteryRollEntity extends BaseEntity {

    private String comment;
    /**
     * Kept as raw text; nothing here parses or checks it as a time.
     */
    private String createTime;
    private String faceUrl;
    private int lotterySort;
    private String nickName;
    /**
     * Stored as a float, so decimal amounts are binary approximations, and no rounding happens in
     * this class.
     */
    private float price;
    private int useExperienceNum;
    private int userId;

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getLotterySort() {
        return lotterySort;
    }

    public String getNickName() {
        return nickName;
    }

    public float getPrice() {
        return price;
    }

    public int getUseExperienceNum() {
        return useExperienceNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setLotterySort(int lotterySort) {
        this.lotterySort = lotterySort;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setUseExperienceNum(int useExperienceNum) {
        this.useExperienceNum = useExperienceNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
