/*
 * Stand-in for the Pangle (bytedance openadsdk) ad SDK, which no public registry serves. It has no
 * ad server (see TTAdSdk): a splash or full-screen video load answers "no ad" through the listener the
 * caller passes; a reward video loads, reports itself cached, and once shown plays to its reward.
 */
package com.bytedance.sdk.openadsdk;

/** Settings handed to {@link TTAdSdk#init}. */
public class TTAdConfig {
    private String appId;
    private String appName;
    private boolean debug;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        /** Display options: the stand-in draws no ad, so these change nothing. */
        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
