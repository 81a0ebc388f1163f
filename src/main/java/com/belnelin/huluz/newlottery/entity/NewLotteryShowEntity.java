/*
 * A data holder extending BaseEntity with a message string and a boolean flag, which isShow and
 * setShow read and write directly.
 */
package com.belnelin.huluz.newlottery.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class NewLotteryShowEntity extends BaseEntity {

    private String msg;
    private boolean isShow;

    public String getMsg() {
        return msg;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
