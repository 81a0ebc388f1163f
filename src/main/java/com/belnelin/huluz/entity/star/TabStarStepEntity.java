/*
 * Tracks the reward already received as a float, plus two integer counts for steps and invites.
 */
package com.belnelin.huluz.entity.star;

import com.belnelin.huluz.entity.BaseEntity;

public class TabStarStepEntity extends BaseEntity {
    public float alreadyReward; //已领奖励
    public int alreadyStepNum;
    public int stepInviteNum;
}
