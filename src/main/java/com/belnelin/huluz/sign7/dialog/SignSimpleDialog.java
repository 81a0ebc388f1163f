/*
 * Non-cancelable notice built from dialog_sign_toast whose single close button dismisses it.
 */
package com.belnelin.huluz.sign7.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;

public class SignSimpleDialog extends BaseDialog {

    public SignSimpleDialog(Activity activity, int gravity, ActionListener callback) {
        super(activity, gravity, callback);
    }

    private TextView closeButton;

    @Override
    public void initViews() {
        // With back press and outside touches disabled, the close button's click listener is the
        // only dismissal this class wires up.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        closeButton = findViewById(R.id.tv_close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicks from any other view fall through the switch and do nothing.
            case R.id.tv_close:
                dismiss();

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_toast;
    }
}
