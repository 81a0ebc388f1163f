/*
 * Stand-in for the Weibo share SDK (WbSdk, WbShareHandler), which no public registry serves in
 * this form. There is no Weibo client here: a share never starts, and its result is a failure.
 */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
