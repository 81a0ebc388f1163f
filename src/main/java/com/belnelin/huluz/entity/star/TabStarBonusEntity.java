/*
 * Holds the total prize pool as a String rather than a number.
 */
package com.belnelin.huluz.entity.star;

import com.belnelin.huluz.entity.BaseEntity;

public class TabStarBonusEntity extends BaseEntity {
    public String systemTotalPrize; //总奖金池
}
