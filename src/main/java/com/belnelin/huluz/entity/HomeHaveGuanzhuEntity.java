/*
 * A boolean flag and a jumpData string; this jumpData hides the BaseEntity field of the same name.
 */
package com.belnelin.huluz.entity;

public class HomeHaveGuanzhuEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public boolean haveGuanzhu;
    public String jumpData;
}
