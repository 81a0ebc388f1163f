/*
 * Asks the user to confirm a sign card action and shows the number held in level. Yes calls
 * onAction, no calls onCancelAction, and the close icon only dismisses. Every path dismisses the
 * dialog after its callback.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;

public class SignCardDialog extends BaseDialog {

    private TextView tvNum;
    private TextView tvNo;
    private TextView tvYes;
    private ImageView imgClose;

    public SignCardDialog(Activity activity, int gravity, ActionListener callBack, int num) {
        super(activity, gravity, callBack, num);
    }

    @Override
    public void initViews() {
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvNo = (TextView) findViewById(R.id.tv_no);
        tvYes = (TextView) findViewById(R.id.tv_yes);
        imgClose = (ImageView) findViewById(R.id.img_close);
        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        // The "" + turns the int into a String. Passing the int alone would select setText(int),
        // which treats the value as a string resource id.
        tvNum.setText("" + level);
    }

    @Override
    public void onClick(View view) {
        // A callback runs before dismiss, so the listener is called while the dialog is still
        // showing.
        switch (view.getId()) {
            case R.id.tv_yes:
                if (callback != null) {
                    callback.onAction();
                }
                dismiss();
                break;
            case R.id.tv_no:
                if (callback != null) {
                    callback.onCancelAction();
                }
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain tv_num, tv_no, tv_yes and img_close, because initViews looks
        // all of them up.
        return R.layout.dialog_sign_card;
    }

}
