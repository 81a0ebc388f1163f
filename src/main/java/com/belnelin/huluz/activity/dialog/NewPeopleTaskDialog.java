/*
 * A BaseDialog subclass that shows an amount and a description taken from the base class fields
 * scale and label. The card is sized to the screen. Tapping the card only dismisses the dialog,
 * and the callback is never invoked here.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.manager.CommManager;

public class NewPeopleTaskDialog extends BaseDialog {
    private LinearLayout v_root;
    private TextView tvDes, tvPrice;

    public NewPeopleTaskDialog(Activity activity, int gravity, ActionListener dialogCallBack, float price,String toast) {
        super(activity, gravity, dialogCallBack, price,toast);
    }

    @Override
    public void initViews() {
        tvDes = findViewById(R.id.tv_des);
        tvPrice = findViewById(R.id.tv_money);
        // The bold number style is applied to the amount view before its text is set.
        CommManager.setNumTypeBold(activity,tvPrice);

        // The amount is shown as "+" followed by scale and "元", so a scale of 0.5 gives "+0.5元".
        tvPrice.setText("+" + scale + "元");

        tvDes.setText(label + "");

        v_root = findViewById(R.id.v_root);
        // The card width is the screen width in dp minus 76dp.
        SystemUtil.setViewWidthDp(activity, v_root, SystemUtil.getScreenWidthDp(activity) - 76);
        v_root.setOnClickListener(this);
    }

    /**
     * Only the card root is wired to a click, and it just dismisses.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_root: {
                this.dismiss();
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_people_task;
    }
}
