/*
 * Describes one instruction entry tied to an ad: its title, text, picture with length and width,
 * ordering value, comment and status code.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class TaskCplGonglueEntity extends BaseEntity {
    public int adId;
    public String adTitle;
    public String comment;
    public String instructionContent;
    public int instructionId;
    public String instructionPic;
    public String instructionTitle;
    public int instructionType;
    public int orderId;
    public int picLength;
    public int picWidth;
    public int status;
}
