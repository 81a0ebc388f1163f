/*
 * Holds ad ids, a flag, reward amounts, a title and a logo; its own jumpData hides the BaseEntity
 * field.
 */
package com.belnelin.huluz.entity;

public class DoningDialogEntity extends BaseEntity {
    public int adId;
    public int easyAd;
    public boolean havaGetUndo;
    public float firstStepReward;
    public String jumpData;
    public String title;
    public float incomeAll;
    public String logo;
}
