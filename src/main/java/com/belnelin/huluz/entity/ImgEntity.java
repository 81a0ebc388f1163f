/*
 * The only constructor takes the image source, width and height; it stores them as given and
 * doesn't check for zero.
 */
package com.belnelin.huluz.entity;

public class ImgEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public String imgsrc;
    public int width;
    public int height;

    public ImgEntity(String src, int width, int height) {
        this.imgsrc = src;
        this.width = width;
        this.height = height;
    }
}
