/*
 * Pairs a package name with a display name and an install flag, and can be serialized.
 */
package com.belnelin.huluz.entity.packageInfo;

import java.io.Serializable;

public class PackAgeInfo implements Serializable {
    public PackAgeInfo(String packageName, String name) {
        this.packageName = packageName;
        this.name = name;
    }

    /**
     * The constructor does not set this, so it stays false until assigned.
     */
    public boolean isInstall;
    public String    packageName;
    public String name;
    private static final long serialVersionUID = 1L;
}
