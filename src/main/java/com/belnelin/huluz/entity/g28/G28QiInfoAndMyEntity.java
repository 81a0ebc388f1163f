/*
 * Bundles two G28QiInfoEntity objects, priviousQi and bettingRate, with one G28MyBetEntity,
 * bettingNum, as a single payload.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

public class G28QiInfoAndMyEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;
    public G28QiInfoEntity priviousQi;
    public G28QiInfoEntity bettingRate;
    public G28MyBetEntity bettingNum;
}
