// Stand-in for the xianwan game-task SDK (com.xianwan.sdklibrary), which no registry serves: keeps the user's id and the
// look of the game-task page, and opens that page. The page is served by xianwan and cannot be
// reached, so jumpToAd() opens nothing (as when no offers are available).
package com.xianwan.sdklibrary.util;

import android.content.Context;

public class XWUtils {

    private static XWUtils instance;

    private String appId;
    private String appSecret;
    private String userId;
    private String title;
    private String titleBgColor;
    private String titleTextColor;
    private int mode;

    private XWUtils() {
    }

    public static synchronized XWUtils getInstance(Context context) {
        if (instance == null) {
            instance = new XWUtils();
        }
        return instance;
    }

    public void init(String appId, String appSecret, String userId) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBGColorString(String color) {
        this.titleBgColor = color;
    }

    public void setTitleTextColorString(String color) {
        this.titleTextColor = color;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void jumpToAd() {
    }
}
