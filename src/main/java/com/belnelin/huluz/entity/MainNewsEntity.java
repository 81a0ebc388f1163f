/*
 * Extends JumpEntity with a comment string and a userFaceUrl string.
 */
package com.belnelin.huluz.entity;

public class MainNewsEntity extends JumpEntity {
    public String comment;
    public String userFaceUrl;
}
