package com.belnelin.huluz.activity.daren;

import android.os.Bundle;

import com.belnelin.huluz.activity.answer.AnswerWebActivity;

/**
 * The expert (daren) sign-up web page: the web screen with the daka script bridge, opened with its
 * url under "key_daren_url". Its contact dialog shows the page's url.
 */
public class DarenWebActivity extends AnswerWebActivity {

    private String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageUrl = getIntent().getStringExtra("key_daren_url");
        getIntent().putExtra("key_answer_url", pageUrl);
        super.onCreate(savedInstanceState);
    }

    public String getDialogUrl() {
        return pageUrl;
    }
}
