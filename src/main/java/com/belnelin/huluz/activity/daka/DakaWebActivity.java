package com.belnelin.huluz.activity.daka;

import android.os.Bundle;
import android.webkit.WebView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.answer.AnswerWebActivity;
import com.belnelin.huluz.api.ShareHelper;
import com.belnelin.huluz.callback.TaskCallback;

/**
 * The daily check-in (daka) web page: the web screen with the daka script bridge (AnswerWebActivity),
 * opened with its url under "key_daka_url". Its share and invite dialogs hand their choice back here.
 */
public class DakaWebActivity extends AnswerWebActivity {

    private ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("key_answer_url", getIntent().getStringExtra("key_daka_url"));
        super.onCreate(savedInstanceState);
        shareHelper = new ShareHelper(this, 1, new TaskCallback() {
            @Override
            public void onStart() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                dismissLoadingDialog();
            }

            @Override
            public void onData(String action, String data) {
                dismissLoadingDialog();
            }

            @Override
            public void onComplete() {
                showLoadingDialog(DakaWebActivity.this);
            }
        });
    }

    /**
     * @param type   1 WeChat, 2 moments, 3 QQ, 4 Qzone, 5 copy the link
     * @param isSure passed on as the share's timeline flag
     */
    public void share(int type, boolean isSure) {
        shareHelper.shareWithOptions(type, 0, isSure);
    }

    /**
     * Hands the chosen tab type to the page's submitTask script function; with loadWeb the page is
     * reloaded first and the script runs once the reloaded page has finished loading.
     */
    public void submitTask(int type, boolean loadWeb) {
        WebView webView = findViewById(R.id.webview);
        if (loadWeb) {
            scriptAfterLoad = "javascript:submitTask(" + type + ")";
            webView.reload();
            return;
        }
        webView.loadUrl("javascript:submitTask(" + type + ")");
    }
}
