/*
 * Holds shared constants for the app: a server host, a signing key, a test-mode switch and an HTML
 * notice string.
 */
package com.belnelin.huluz.comm;

/**
 * Extending BundleKey lets code that uses these constants also reach the bundle key names through
 * this one type.
 */
public interface Constant extends BundleKey {

    String API_SERVER = "api.service.example";
    
    String YT_SIGN = "YOUR_SIGN_KEY";

    boolean TEST_MODE = false;

    /**
     * HTML notice with inline colours; its link href holds a JSON object, including a nested
     * jumpData copy, instead of a URL.
     */
    String strHtml = "<strong><span style=\"color:#7F543E!important;\">还未注册 </span></strong>下载安装并注册新账号，<strong><span style=\"color:#FC3C35!important\">若刷新仍未显示游戏信息，请不要继续试玩   !!!  </span></strong>" +
            "  <a href='{\"aimType\":\"inner\",\"aim\":\"kefu\",statusBarColor:\"#cccccc\",title:\"客服\",\"dataType\":\"0\",\"downUrl\":\"downUrl\",\"param\":\"0\",\"sourceType\":\"0\", \"stepNum\":\"0\",\"jumpData\":{\"aimType\":\"inner\",\"aim\":\"kefu\",statusBarColor:\"#cccccc\",title:\"客服\",\"dataType\":\"0\",\"downUrl\":\"downUrl\",\"param\":\"0\",\"sourceType\":\"0\", \"stepNum\":\"0\"}}' style=\"text-decoration:underline;\">联系客服</a>";
}
