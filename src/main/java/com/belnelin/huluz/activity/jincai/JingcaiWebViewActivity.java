package com.belnelin.huluz.activity.jincai;

import android.os.Bundle;
import android.webkit.WebView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.answer.AnswerWebActivity;

/**
 * The guessing (jingcai) web page: the web screen with the daka script bridge, opened with its url
 * under "key_daka_url"; a broadcast asks it to reload.
 */
public class JingcaiWebViewActivity extends AnswerWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("key_answer_url", getIntent().getStringExtra("key_daka_url"));
        super.onCreate(savedInstanceState);
    }

    public void refreshPage() {
        ((WebView) findViewById(R.id.webview)).reload();
    }
}
