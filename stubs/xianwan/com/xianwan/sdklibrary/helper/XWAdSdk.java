// Stand-in for the xianwan game-task SDK (com.xianwan.sdklibrary), which no registry serves: SDK set-up. The stand-in reaches
// no xianwan server, so it only keeps the settings.
package com.xianwan.sdklibrary.helper;

import android.content.Context;

public class XWAdSdk {

    private static String platformId;
    private static String encryptKey;
    private static boolean log;

    public static void init(Context context, String platformId, String encryptKey) {
        XWAdSdk.platformId = platformId;
        XWAdSdk.encryptKey = encryptKey;
    }

    public static void showLOG(boolean show) {
        log = show;
    }
}
