/*
 * Stand-in for the Weibo share SDK (WbSdk, WbShareHandler), which no public registry serves in
 * this form. There is no Weibo client here: a share never starts, and its result is a failure.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void registerApp() {
    }

    /** With no Weibo client nothing is opened, so no result intent will come back. */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }

    /** Any result handed here did not come from a Weibo share, so it counts as failed. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (callback != null) {
            callback.onWbShareFail();
        }
    }
}
