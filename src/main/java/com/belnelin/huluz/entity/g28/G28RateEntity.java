/*
 * Pairs a display text with a float rate. The constructor sets both, and both stay public and
 * writable afterwards.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

public class G28RateEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    public String text;
    public float rate;

    public G28RateEntity(String text, float rate) {
        this.text = text;
        this.rate = rate;
    }
}
