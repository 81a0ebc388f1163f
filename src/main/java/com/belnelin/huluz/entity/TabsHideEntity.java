/*
 * Holds a single integer hideFlag and no logic.
 */
package com.belnelin.huluz.entity;

public class TabsHideEntity extends BaseEntity {
    public int hideFlag;
}
