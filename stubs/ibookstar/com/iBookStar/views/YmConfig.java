/*
 * Stand-in for the novel SDK (com.iBookStar), which no public registry serves. It has no book
 * store server: the store view opens an empty page.
 */
package com.iBookStar.views;

import android.content.Context;

/** App-wide settings of the novel SDK: the app id and the id of the signed-in user. */
public final class YmConfig {
    private static String appId;
    private static String outUserId;

    private YmConfig() {
    }

    public static void initNovel(Context context, String id) {
        appId = id;
    }

    public static void setOutUserId(String userId) {
        outUserId = userId;
    }
}
