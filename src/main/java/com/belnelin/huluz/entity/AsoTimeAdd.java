/*
 * Carries a remaining-seconds count and an integer status, with no logic.
 */
package com.belnelin.huluz.entity;

public class AsoTimeAdd extends BaseEntity {
    public int remainderSec;
    public int status;
}
