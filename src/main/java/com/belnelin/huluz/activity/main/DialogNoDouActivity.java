package com.belnelin.huluz.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialogActivity;

/**
 * Opened when the server answers code 20004 (not enough beans): tells the user and offers to go to
 * the task list to earn more.
 */
public class DialogNoDouActivity extends BaseDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_dou);
        findViewById(R.id.tv_no_dou_go).setOnClickListener(this);
        findViewById(R.id.iv_no_dou_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_no_dou_go) {
            sendBroadcast(new Intent("com.belnelin.huluz.action_to_doing"));
        }
        finish();
    }
}
