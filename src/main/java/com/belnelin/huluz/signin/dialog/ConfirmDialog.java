/*
 * Shows a count in a dialog with close, cancel and confirm controls, reports the chosen button to
 * the callback, then dismisses. getLayoutId names the layout. initViews wires all three controls
 * to this dialog's onClick and writes the count that BaseDialog stored in level.
 */
package com.belnelin.huluz.signin.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;

/**
 * The count passed to the constructor is handed to BaseDialog, which keeps it in level.
 */
public class ConfirmDialog extends BaseDialog {

    private ImageView closeButton;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView countText;

    public ConfirmDialog(Activity activity, int gravity, ActionListener callback, int count) {
        super(activity, gravity, callback, count);

    }

    @Override
    public void initViews() {
        countText = (TextView) findViewById(R.id.tv_count);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        closeButton = (ImageView) findViewById(R.id.iv_close);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Concatenates with an empty string so the int is shown as text instead of being taken as
        // a string resource id.
        countText.setText("" + level);
    }

    @Override
    public void onClick(View v) {
        // The cancel button calls callback.onAction and the confirm button calls
        // callback.onCancelAction. The close icon dismisses without notifying anyone. With a null
        // callback, both buttons only dismiss.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.tv_cancel:
                if (callback != null) {
                    callback.onAction();
                }

                dismiss();
                break;

            case R.id.tv_confirm:
                if (callback != null) {
                    callback.onCancelAction();
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_confrim;
    }
}
