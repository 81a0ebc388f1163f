package com.belnelin.huluz.activity.daren;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.answer.AnswerWebActivity;

/**
 * The expert (daren) sign-up web page: the web screen with the daka script bridge, opened with its
 * url under "key_daren_url". Its contact dialog shows the page's url. The page asks for that dialog
 * through its own bridge, "DarenWebView".
 */
public class DarenWebActivity extends AnswerWebActivity {

    private String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageUrl = getIntent().getStringExtra("key_daren_url");
        getIntent().putExtra("key_answer_url", pageUrl);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((WebView) findViewById(R.id.webview)).addJavascriptInterface(new DarenJavaScriptInterface(), "DarenWebView");
    }

    public String getDialogUrl() {
        return pageUrl;
    }

    /** The sign-up page's bridge: the page's contact button opens the contact dialog. */
    public class DarenJavaScriptInterface {

        @JavascriptInterface
        @SuppressLint("JavaScriptInterface")
        public void toContactDialog() {
            sendBroadcast(new Intent("com.belnelin.huluz.action_to_daren_dialog"));
        }
    }
}
