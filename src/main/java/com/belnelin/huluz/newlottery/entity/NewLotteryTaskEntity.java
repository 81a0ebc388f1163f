/*
 * A mutable data holder extending BaseEntity with eight numeric fields: counts, a float price and
 * an int status. Each is exposed through a plain getter and setter, and unset fields stay zero.
 */
package com.belnelin.huluz.newlottery.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class NewLotteryTaskEntity extends BaseEntity {

    /**
     * The setters accept any value, and nothing here compares the already-used counts with
     * totalLotteryCount or useExperienceNum or keeps them from going negative.
     */
    private int alreadyLotteryCount;
    private int alreadyuseExperienceNum;
    private int lotterySort;
    /**
     * Stored as a float, so decimal prices are binary approximations; no rounding is done here.
     */
    private float price;
    /**
     * A plain int with no constants or range checks in this class.
     */
    private int status;
    private int totalLotteryCount;
    private int useExperienceNum;
    private int videoNum;

    public int getAlreadyLotteryCount() {
        return alreadyLotteryCount;
    }

    public int getAlreadyuseExperienceNum() {
        return alreadyuseExperienceNum;
    }

    public int getLotterySort() {
        return lotterySort;
    }

    public float getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalLotteryCount() {
        return totalLotteryCount;
    }

    public int getUseExperienceNum() {
        return useExperienceNum;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setAlreadyLotteryCount(int alreadyLotteryCount) {
        this.alreadyLotteryCount = alreadyLotteryCount;
    }

    public void setAlreadyuseExperienceNum(int alreadyuseExperienceNum) {
        this.alreadyuseExperienceNum = alreadyuseExperienceNum;
    }

    public void setLotterySort(int lotterySort) {
        this.lotterySort = lotterySort;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalLotteryCount(int totalLotteryCount) {
        this.totalLotteryCount = totalLotteryCount;
    }

    public void setUseExperienceNum(int useExperienceNum) {
        this.useExperienceNum = useExperienceNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }
}
