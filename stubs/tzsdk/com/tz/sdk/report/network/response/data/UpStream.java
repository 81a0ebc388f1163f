/*
 * Stand-in for the TZ ad SDK's reporting part (com.tz.sdk, sdk.report.internal), which no public
 * registry serves. There is no report server: every request answers "failed" through its callback.
 */
package com.tz.sdk.report.network.response.data;

/** The server's answer to a config request: the media settings in "sh". */
public class UpStream {
    private Sh sh;

    public Sh getSh() {
        return sh;
    }

    public static class Sh {
        private String app_id;
        private String app_secret;
        private String package_name;

        public String getApp_id() {
            return app_id;
        }

        public String getApp_secret() {
            return app_secret;
        }

        public String getPackage_name() {
            return package_name;
        }
    }
}
