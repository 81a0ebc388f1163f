/*
 * Holds code, hard, tips text, url, abandom_mode and phone_type, with no logic.
 */
package com.belnelin.huluz.entity;

public class VersionEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public int code;
    public int hard;
    public String tips;
    public String url;
    public int abandom_mode;
    public int phone_type;
}
