/*
 * adId and oldRewardSum are boxed and can be null, unlike the primitives expireTime and remainDay.
 */
package com.belnelin.huluz.entity;

public class TaskNotDoneEntity extends BaseEntity {
    public Integer adId;
    public long expireTime;
    public String jumpData;
    public String logo;
    public int remainDay;
    public String title;
    public Double oldRewardSum;
}
