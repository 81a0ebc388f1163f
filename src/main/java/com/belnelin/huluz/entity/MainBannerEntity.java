/*
 * Redeclares id and title, hiding the JumpEntity fields, and adds a subtitle, a size and an image
 * source.
 */
package com.belnelin.huluz.entity;

public class MainBannerEntity extends JumpEntity {

    public int id;
    public String title;
    public String subTitle;
    public int width;
    public int height;
    public String imgSrc;
}
