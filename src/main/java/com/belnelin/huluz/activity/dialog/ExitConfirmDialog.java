/*
 * Non-cancelable exit confirmation: initViews wires two buttons to onClick, where tv_confirm only
 * closes the dialog and tv_ok finishes the host activity and then closes the dialog.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;

public class ExitConfirmDialog extends BaseDialog {
    private TextView confirmButton, closeButton;
    private View container;

    public ExitConfirmDialog(Activity activity, int gravity, ActionListener callback) {
        super(activity, gravity, callback);
    }

    @Override
    public void initViews() {
        // With back presses and outside taps disabled, the two buttons are the only way out of the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        confirmButton = findViewById(R.id.tv_confirm);
        closeButton = findViewById(R.id.tv_ok);
        container = findViewById(R.id.dialog_container);

        // Offsets the container from the inherited statusBarHeight, with the same 76 adjustment
        // the other dialogs here use.
        ScreenUtil.adjustTopMargin(activity, container, statusBarHeight - 76);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit_confirm;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
            case R.id.tv_ok:
                // Leaves the host activity; the dismiss that follows closes the dialog itself as
                // well.
                activity.finish();
                dismiss();
                break;
            default:
                break;
        }
    }
}
