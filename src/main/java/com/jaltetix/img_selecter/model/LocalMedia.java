package com.jaltetix.img_selecter.model;

import java.io.Serializable;

/**
 * One image on the device: its path and when the file was last changed.
 */
public class LocalMedia implements Serializable {
    private String path;
    private long lastUpdateAt;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public long getLastUpdateAt() {
        return lastUpdateAt;
    }

    public void setLastUpdateAt(long lastUpdateAt) {
        this.lastUpdateAt = lastUpdateAt;
    }
}
