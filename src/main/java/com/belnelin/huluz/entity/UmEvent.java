/*
 * Carries a single time value, stored as a string.
 */
package com.belnelin.huluz.entity;

public class UmEvent extends BaseEntity {
    public String time;
}
