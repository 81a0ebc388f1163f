/*
 * Holds one result's qi, in and out totals, sumn and countdown data, with three helpers that
 * classify sumn.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

public class G28ResultEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    public int qiId;
    public int qi;
    public long sumIn;
    public long sumOut;
    public int sumn;
    public int countDown;
    public String kTime;

    public long endMillis;//倒计时结束时间

    /**
     * Strictly greater than 13, so 14 counts as big and 13 does not.
     */
    public boolean isBig() {
        return sumn > 13;
    }

    /**
     * Uses the remainder 1, so 7 is single and 8 is not; a negative odd sumn gives -1 and returns
     * false.
     */
    public boolean isSingle() {
        return sumn % 2 == 1;
    }

    /**
     * Both bounds are inclusive, so 10 and 17 return true and 9 and 18 return false.
     */
    public boolean isCenter() {
        return sumn >= 10 && sumn <= 17;
    }
}
