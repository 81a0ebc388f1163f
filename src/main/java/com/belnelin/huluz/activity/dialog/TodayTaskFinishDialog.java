/*
 * Shows a reward dialog once the day's tasks are done, with the amount and wording taken from the
 * inherited count and scale values. initViews sets the text in layers: the OK button first gets a
 * config string, then count 1, 2 or 3 overrides it along with the two labels. onClick sends count
 * 1 to the sign-in screen and any other count to a broadcast. Both paths then finish the host
 * activity.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.GotoManager;

public class TodayTaskFinishDialog extends BaseDialog {

    public TodayTaskFinishDialog(Activity activity, int gravity, ActionListener dialogCallBack, float superTotalPrice, int num) {
        super(activity, gravity, dialogCallBack, superTotalPrice, 0, num);
    }

    private ImageView img_close;

    private TextView tv_price, tvOk, tv_reward, tvDes;

    @Override
    public void initViews() {
        img_close = this.findViewById(R.id.img_close);
        img_close.setOnClickListener(this);
        tv_price = this.findViewById(R.id.tv_price);
        tvOk =  this.findViewById(R.id.tv_ok);
        // This config text stays on the button only when count is not 1, 2 or 3.
        tvOk.setText(CommManager.getConfigItem("login_device_des"));
        tvOk.setOnClickListener(this);
        tv_reward = this.findViewById(R.id.tv_reward);
        tvDes = this.findViewById(R.id.tv_des);
        if (count == 1) {
            tvOk.setText("去签到得现金 >");
            tvDes.setText("乘胜追击，继续赚更多");
            tv_reward.setText("额外奖励已发放");
        } else if (count == 2) {
            tvOk.setText("去赚更多 >");
            tvDes.setText("乘胜追击，继续赚更多");
            tv_reward.setText("额外奖励已发放");
        } else if (count == 3) {
            tvOk.setText("去赚更多 >");
            tvDes.setText("乘胜追击，继续赚更多");
            tv_reward.setText("奖励已发放");
        }

        // The amount is the scale value with 元 appended, so a scale of 2.5 shows 2.5元.
        tv_price.setText(scale + "元");
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_today_task_finish;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_ok:
                dismiss();
                if (count == 1) {
                    GotoManager.toCommenSignActivity(activity, 0);
                } else {
                    // Any count other than 1, including 2 and 3, takes this broadcast path with a
                    // custom action string.
                    activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_cpl"));
                }
                // Both OK paths close the screen that opened the dialog, while the close icon only
                // dismisses the dialog.
                activity.finish();
                break;
        }
    }


}
