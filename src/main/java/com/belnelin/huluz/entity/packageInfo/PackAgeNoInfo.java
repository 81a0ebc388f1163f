/*
 * Works like PackAgeInfo without a package name: it holds a display name and an install flag, both
 * set by the constructor, and can be serialized.
 */
package com.belnelin.huluz.entity.packageInfo;

import java.io.Serializable;

public class PackAgeNoInfo implements Serializable {
    public PackAgeNoInfo(boolean isInstall, String name) {
        this.isInstall = isInstall;
        this.name = name;
    }

    public boolean isInstall;
    public String name;
    private static final long serialVersionUID = 1L;
}
