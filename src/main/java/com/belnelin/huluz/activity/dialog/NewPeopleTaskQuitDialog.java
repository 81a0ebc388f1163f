/*
 * A BaseDialog subclass with two buttons that report the user's choice through the callback. tv_no
 * calls onCancelAction and tv_yes calls onAction, each only when a callback exists, and both then
 * dismiss. The layout comes from getLayoutId.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;

public class NewPeopleTaskQuitDialog extends BaseDialog {
    private TextView tvYes, tvNo, tvDes;
    private LinearLayout v_root;

    public NewPeopleTaskQuitDialog(Activity activity, int gravity, ActionListener dialogCallBack) {
        super(activity, gravity, dialogCallBack);
    }

    @Override
    public void initViews() {
        tvDes = findViewById(R.id.tv_des);
        tvNo = findViewById(R.id.tv_no);
        tvYes = findViewById(R.id.tv_yes);

        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no:
                // The callback runs before dismiss, so it sees the dialog still showing.
                if (callback != null) {
                    callback.onCancelAction();
                }
                this.dismiss();
                break;
            case R.id.tv_yes: {
                if (callback != null) {
                    callback.onAction();
                }
                this.dismiss();
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_people_task_quit;
    }
}
