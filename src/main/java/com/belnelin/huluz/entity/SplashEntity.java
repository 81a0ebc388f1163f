/*
 * A JumpEntity with one extra logo string.
 */
package com.belnelin.huluz.entity;

public class SplashEntity extends JumpEntity {
    private static final long serialVersionUID = 1L;

    public String logo;
}
