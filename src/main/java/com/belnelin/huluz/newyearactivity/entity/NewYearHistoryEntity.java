package com.belnelin.huluz.newyearactivity.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * One red envelope the user received.
 */
public class NewYearHistoryEntity extends BaseEntity {
    private String createTime;
    private int status;
    private int accountType;
    private float money;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
