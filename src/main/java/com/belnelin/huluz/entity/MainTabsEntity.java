/*
 * Holds two image strings, img0 and img1, and a text string, with no logic.
 */
package com.belnelin.huluz.entity;

public class MainTabsEntity extends BaseEntity {
    public String img0, img1, text;
}
