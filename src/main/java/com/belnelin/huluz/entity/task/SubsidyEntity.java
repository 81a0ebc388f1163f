/*
 * Describes a subsidy offer: an explanatory title, the claimable and extra amounts, a received
 * flag, two threshold values and a list of SubsidyRules entries.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class SubsidyEntity extends BaseEntity {
    public String title; //说明文字

    public float money; //	领取金额【0无法领取,1或者4达到条件 可领取】
    public float addition; // 	附加福利-金额
    public int isReceive; // 是否领取(0:未领取，1:已领取)
    public int experienceIndex; // 达标体验任务数[使用前描述]
    public int rechargeIndex; // 达标金额
    public List<SubsidyRules> subsidyRules; //	规则描述
}
