package com.belnelin.huluz.activity.task;

import android.os.Bundle;

import com.belnelin.huluz.activity.WebViewAndroidTitleActivity;

/**
 * A xianwan task opened from a task list: its page (url under key_data) in the titled web screen,
 * with the task's title and id under the keys that screen reads.
 */
public class DetailXianWanActivity extends WebViewAndroidTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("com.belnelin.huluz.key_url", getIntent().getStringExtra("com.belnelin.huluz.key_data"));
        super.onCreate(savedInstanceState);
    }
}
