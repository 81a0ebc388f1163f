/*
 * Stand-in for the Weibo share SDK (WbSdk, WbShareHandler), which no public registry serves in
 * this form. There is no Weibo client here: a share never starts, and its result is a failure.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** The app key, redirect address and scopes the app registers with. */
public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
