/*
 * One selectable option: a description, a selection flag and an integer code.
 */
package com.belnelin.huluz.entity;

public class SexEntity extends BaseEntity {
    public String desc;
    public boolean isSelect;
    public int code;
}
