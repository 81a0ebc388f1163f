/*
 * Stand-in for the TZ ad SDK (com.tz.sdk core and coral), which no public registry serves. It has
 * no ad server: every load answers "no ad" through the listener the caller passes.
 */
package com.tz.sdk.core.engine;

import android.content.Context;

public class ADEngineConfig {
    boolean log;
    boolean verbose;

    public static class Builder {
        private final ADEngineConfig config = new ADEngineConfig();

        public Builder(Context context) {
        }

        public Builder log(boolean log) {
            config.log = log;
            return this;
        }

        public Builder verbose(boolean verbose) {
            config.verbose = verbose;
            return this;
        }

        public ADEngineConfig build() {
            return config;
        }
    }
}
