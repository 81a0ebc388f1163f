/*
 * Two-button confirmation dialog: the left button reports onAction and the right reports
 * onCancelAction to the optional ActionListener, and either one then dismisses the dialog.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;

public class ConfirmDialog extends BaseDialog{

    private TextView leftButton;
    private TextView rightButton;

    public ConfirmDialog(Activity activity,int gravity, ActionListener callback) {
        super(activity, gravity, callback);
    }

    @Override
    public void initViews() {
        TextView descText = findViewById(R.id.tv_des);
        leftButton = findViewById(R.id.tv_left);
        rightButton = findViewById(R.id.tv_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, so the listener sees the dialog still showing; a null
        // callback only skips the report, and the dialog still closes.
        switch (v.getId()) {
            case R.id.tv_left:
                if(callback != null)
                    callback.onAction();
                dismiss();
                break;
            case R.id.tv_right:
                if(callback != null)
                    callback.onCancelAction();
                dismiss();
                break;
        }
    }
}
