/*
 * Stand-in for the TZ ad SDK's reporting part (com.tz.sdk, sdk.report.internal), which no public
 * registry serves. There is no report server: every request answers "failed" through its callback.
 */
package com.tz.sdk.report.media;

import com.tz.sdk.core.media.MediaBase;

/** The media as the reporter knows it, with the app id, secret and bundle the server gave. */
public class Media extends MediaBase {
    private static Media current = new Media();
    private String appId;
    private String appSecret;
    private String appBundle;

    public static Media from(MediaBase base) {
        current = new Media();
        return current;
    }

    public static Media get() {
        return current;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setAppBundle(String appBundle) {
        this.appBundle = appBundle;
    }

    @Override
    public String toString() {
        return "Media{appId=" + appId + ", appBundle=" + appBundle + "}";
    }
}
