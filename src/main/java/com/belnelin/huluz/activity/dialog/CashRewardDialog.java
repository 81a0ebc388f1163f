/*
 * Shows a cash reward: the amount text reads a plus sign, the inherited scale value and 元, in the
 * typeface from TaskDialogHelper, the description shows label, and a tap anywhere on the root
 * layout closes the dialog.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class CashRewardDialog extends BaseDialog {

    private LinearLayout rewardLayout;
    private TextView amountText;
    private TextView descText;

    public CashRewardDialog(Activity activity, int gravity, ActionListener callback, float scale, String label) {
        super(activity, gravity, callback,scale,label);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reward;
    }

    @Override
    public void initViews() {

        descText = findViewById(R.id.tv_des);
        amountText = findViewById(R.id.tv_reward_amount);
        TaskDialogHelper.getInstance().setDinTypeface(activity, amountText);
        // Concatenating a float gives its Java text form, so a scale of 0.3 shows as +0.3元; label
        // + "" turns a null label into the text null instead of failing.
        amountText.setText("+" + scale + "元");
        descText.setText(label + "");

        rewardLayout = findViewById(R.id.dailog_root);
        // Offsets the root layout by statusBarHeight less 76 through ScreenUtil, as the other
        // dialogs in this package do.
        ScreenUtil.setStatusBarMargin(activity, rewardLayout, statusBarHeight - 76);
        rewardLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v)
    {
        // The root layout is the only view given this listener, so its id is the only case to
        // handle.
        switch (v.getId())
        {
            case R.id.dailog_root:
                dismiss();
                break;
        }
    }

}
