package com.belnelin.huluz.activity.jincai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.answer.AnswerWebActivity;

/**
 * The guessing (jingcai) web page: the web screen with the daka script bridge, opened with its url
 * under "key_daka_url"; a broadcast asks it to reload. The page sends these broadcasts through its
 * own bridge, "JingcaiWebView".
 */
public class JingcaiWebViewActivity extends AnswerWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("key_answer_url", getIntent().getStringExtra("key_daka_url"));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((WebView) findViewById(R.id.webview)).addJavascriptInterface(new JingcaiJavaScriptInterface(), "JingcaiWebView");
    }

    public void refreshPage() {
        ((WebView) findViewById(R.id.webview)).reload();
    }

    /** The guessing page's bridge: after a guess it asks for a reload; its contact button opens the QQ dialog. */
    public class JingcaiJavaScriptInterface {

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void toRefresh() {
            sendBroadcast(new Intent("com.belnelin.huluz.action_jingcai_activity"));
        }

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void toContactQq() {
            sendBroadcast(new Intent("com.belnelin.huluz.action_jingcai_activity1"));
        }
    }
}
