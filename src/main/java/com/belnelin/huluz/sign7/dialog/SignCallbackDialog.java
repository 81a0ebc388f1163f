/*
 * Two-button non-cancelable prompt: confirm calls the callback's onCancelAction and dismisses,
 * close only dismisses.
 */
package com.belnelin.huluz.sign7.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;

public class SignCallbackDialog extends BaseDialog {

    public SignCallbackDialog(Activity activity, int gravity, ActionListener callback) {
        super(activity, gravity, callback);
    }

    private TextView confirmButton, closeButton;

    @Override
    public void initViews() {
        // Back press and outside touches are disabled, so the two buttons wired below are the
        // dismiss paths this class provides.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        confirmButton = findViewById(R.id.tv_ok);
        closeButton = findViewById(R.id.tv_close);

        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // A missing callback is skipped, and the dialog still closes.
                if (callback != null) {
                    callback.onCancelAction();
                }
                dismiss();
                break;
            // Close dismisses without calling the callback.
            case R.id.tv_close:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_back_case_tip;
    }
}
