/*
 * Pairs a float money total with a list of HdMyPepleEntity records.
 */
package com.belnelin.huluz.entity.hd;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class HdMyEntity extends BaseEntity {
    public float money;
    public List<HdMyPepleEntity> threeGo;
}
