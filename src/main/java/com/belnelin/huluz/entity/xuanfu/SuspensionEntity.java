package com.belnelin.huluz.entity.xuanfu;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * One example picture of the floating window: its title, image and size.
 */
public class SuspensionEntity extends BaseEntity {
    public String title;
    public String imgUrl;
    public int width;
    public int height;

    public SuspensionEntity() {
    }

    public SuspensionEntity(String title, String imgUrl, int width, int height) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.width = width;
        this.height = height;
    }
}
