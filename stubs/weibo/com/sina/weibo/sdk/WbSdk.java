/*
 * Stand-in for the Weibo share SDK (WbSdk, WbShareHandler), which no public registry serves in
 * this form. There is no Weibo client here: a share never starts, and its result is a failure.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    private static AuthInfo authInfo;

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }
}
