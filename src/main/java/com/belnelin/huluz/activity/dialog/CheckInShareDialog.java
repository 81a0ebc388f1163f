/*
 * Shows a full-screen share prompt. Tapping the backdrop view only dismisses it. Tapping the share
 * button dismisses it and then sends the com.belnelin.huluz.action_to_daka_shapr broadcast through
 * the stored context, leaving any further handling to whoever receives that action.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.huluz.R;
import com.belnelin.huluz.listener.AdRewardListener;

public class CheckInShareDialog extends Dialog implements AdRewardListener {
    private Context context;

    public CheckInShareDialog(Context context) {
        super(context, R.style.full_transparent_dialog_style);
        this.context = context;
    }

    private void bindViews() {
        findViewById(R.id.check_in_share_dialog_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.sendBroadcast(new Intent("com.belnelin.huluz.action_to_daka_shapr"));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_in_share);
        // The window is stretched to the screen in both directions after setContentView, and
        // bindViews runs last because its view lookups need the inflated content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        bindViews();
    }
}
