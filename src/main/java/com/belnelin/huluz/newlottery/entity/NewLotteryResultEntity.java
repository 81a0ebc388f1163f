/*
 * A plain data holder extending BaseEntity, with one int and one string, each read and written
 * through an unchecked getter and setter.
 */
package com.belnelin.huluz.newlottery.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class NewLotteryResultEntity extends BaseEntity {
    private int cashProcess;
    private String message;

    public int getCashProcess() {
        return cashProcess;
    }

    public String getMessage() {
        return message;
    }

    public void setCashProcess(int cashProcess) {
        this.cashProcess = cashProcess;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
