/*
 * Stand-in for the TZ ad SDK (com.tz.sdk core and coral), which no public registry serves. It has
 * no ad server: every load answers "no ad" through the listener the caller passes.
 */
package com.tz.sdk.core.engine;

import android.content.Context;

public final class ADEngine {
    private static ADEngine instance;
    private ADEngineConfig config;

    private ADEngine() {
    }

    public static synchronized ADEngine getInstance(Context context) {
        if (instance == null) {
            instance = new ADEngine();
        }
        return instance;
    }

    public void start(ADEngineConfig config) {
        this.config = config;
    }
}
