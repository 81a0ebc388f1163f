/*
 * Holds one sign-in day's reward, its daily increment, the weekday text and a status.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class SignEntity extends BaseEntity {
    public float reward;	//签到获得的葫芦娃红利
    public float rewardAdd; //每一天递增的收益
    public String signDay; //签到的当天是星期几
    public int status;
}
