/*
 * Pairs a display text with an array of numbers. The constructor stores the caller's array itself,
 * so later changes to that array show through checkNums.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

public class G28WayEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public String text;
    public int[] checkNums;//选中的号码

    public G28WayEntity(String text, int[] checkNums) {
        this.text = text;
        this.checkNums = checkNums;
    }
}
