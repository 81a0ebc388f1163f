package com.belnelin.huluz.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.huluz.R;
import com.belnelin.huluz.listener.AdRewardListener;

/**
 * Check-in share dialog, using a full-screen window.
 */
public class CheckInShareDialog extends Dialog implements AdRewardListener {
    private Context context;

    public CheckInShareDialog(Context context) {
        super(context, 2131755570);
        this.context = context;
    }

    private void bindViews() {
        // This view only closes the dialog and sends nothing.
        findViewById(2131232076).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the broadcast goes out through the stored context.
                dismiss();
                context.sendBroadcast(new Intent("com.belnelin.huluz.action_to_daka_shapr"));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427580);
        // Set after setContentView so the window fills the screen in both directions.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        bindViews();
    }
}
