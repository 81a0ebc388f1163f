/*
 * Wraps the shared daily total amount as an int.
 */
package com.belnelin.huluz.activity.welfare.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class WelfareDakaEntity extends BaseEntity {
    public int totalAmount;
}
