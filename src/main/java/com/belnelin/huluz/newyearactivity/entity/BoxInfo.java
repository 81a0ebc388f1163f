package com.belnelin.huluz.newyearactivity.entity;

/**
 * One box of the gift rain; awardId holds the chance, from 0 to 1, that a tap on it wins.
 */
public class BoxInfo {
    private double awardId;

    public double getAwardId() {
        return awardId;
    }

    public void setAwardId(double awardId) {
        this.awardId = awardId;
    }
}
