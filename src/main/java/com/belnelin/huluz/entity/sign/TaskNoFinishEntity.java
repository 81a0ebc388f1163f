/*
 * Pairs an image URL with a status for a home sign task; the no-argument constructor leaves them
 * null and 0.
 */
package com.belnelin.huluz.entity.sign;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * 首页签到需要完成的任务
 */
public class TaskNoFinishEntity extends BaseEntity {
    public String imgUrl;

    public TaskNoFinishEntity(){}
    public TaskNoFinishEntity(String imgUrl,int status){
        this.imgUrl = imgUrl;
        this.status = status;
    }
    public int status;
}
