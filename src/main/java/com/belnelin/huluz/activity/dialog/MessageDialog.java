/*
 * Shows a number and an optional message in a dialog that only its confirm button can close,
 * because back presses and outside touches are disabled.
 */
package com.belnelin.huluz.activity.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;

public class MessageDialog extends BaseDialog {


    private TextView confirmButton;
    private TextView amountText;
    private TextView descText;

    public MessageDialog(Activity activity, int gravity, ActionListener callback, float scale, String name) {
        super(activity, gravity, callback,scale,name);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        rootView = findViewById(R.id.dailog_root);
        ScreenUtil.setStatusBarMargin(activity, rootView, statusBarHeight - 76);
        amountText = findViewById(R.id.tv_amount);
        descText = findViewById(R.id.tv_des);
        confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
        // scale is a float shown without formatting, so 12f appears as 12.0.
        amountText.setText(scale + "");
        // A blank label leaves the layout's own text in tv_des rather than clearing it.
        if (StringUtil.isNotBlank(label))
            descText.setText(label);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }
}
