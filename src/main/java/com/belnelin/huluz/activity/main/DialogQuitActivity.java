package com.belnelin.huluz.activity.main;

import android.os.Bundle;
import android.view.View;

import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseDialogActivity;

/**
 * Asks whether to leave the app (back on the main tab): confirming closes every screen, cancelling
 * only this dialog.
 */
public class DialogQuitActivity extends BaseDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quit);
        findViewById(R.id.tv_quit_ok).setOnClickListener(this);
        findViewById(R.id.tv_quit_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
        if (v.getId() == R.id.tv_quit_ok) {
            YdApplication.getInstance().sendCloseAppBroadcast();
        }
    }
}
