package com.belnelin.huluz.newlottery.entity;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * One prize of the nine-cell lottery.
 */
public class NewLotteryNineEntity extends BaseEntity {
    private int id;
    private String imgSrc;
    private float price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
