/*
 * An option with a reason id and message, an integer status and a selection flag.
 */
package com.belnelin.huluz.entity;

public class TaskDoingForgetEntity extends BaseEntity {
    public int reasonId;
    public String reasonMsg;
    public int status;
    public boolean isSelect;
}
