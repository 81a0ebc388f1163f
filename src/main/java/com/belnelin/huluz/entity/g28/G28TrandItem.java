/*
 * Pairs a text with an int type tag; either constructor fills both fields.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

public class G28TrandItem extends BaseEntity {

    private static final long serialVersionUID=1L;

    public String txt;
    public int type;

    public G28TrandItem(String txt, int type) {
        this.txt = txt;
        this.type = type;
    }

    /**
     * Turns n into its decimal text, so 7 becomes "7" and txt stays a String.
     */
    public G28TrandItem(int n, int type) {
        this.txt="" + n;
        this.type = type;
    }
}
