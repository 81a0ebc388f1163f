/*
 * Stand-in for the GDT (Tencent Youlianghui) ad SDK, which no public registry serves. It has no
 * ad server: every load answers "no ad" through the listener the caller passes.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the app id; returns whether one was given. */
    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return appId != null && !appId.isEmpty();
    }
}
