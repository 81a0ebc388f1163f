package com.belnelin.huluz.newyearactivity.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * One line of the winners' scroll.
 */
public class NewYearRollEntity extends BaseEntity {
    private String faceUrl;
    private String nickName;
    private float money;

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
