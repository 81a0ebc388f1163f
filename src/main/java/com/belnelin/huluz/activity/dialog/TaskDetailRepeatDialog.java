/*
 * Shows a short message dialog whose panel width follows the screen width. It closes itself after
 * two seconds, or sooner if the panel is tapped.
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
import com.belnelin.huluz.comm.Constant;

public class TaskDetailRepeatDialog extends BaseDialog implements View.OnClickListener, Constant {
    private LinearLayout layout;

    public TaskDetailRepeatDialog(Activity activity, int gravity, ActionListener dialogCallBack,
                                  String strObject) {
        super(activity, gravity, dialogCallBack, strObject);
    }

    @Override
    public void initViews() {
        layout = (LinearLayout) this.findViewById(R.id.layout);
        // The panel is 76dp narrower than the screen, so a 360dp-wide screen gives a 284dp panel.
        SystemUtil.setViewWidthDp(activity, layout, SystemUtil.getScreenWidthDp(activity) - 76);
        layout.setOnClickListener(this);
        tvMsg = (TextView) this.findViewById(R.id.tv_msg);
        tvMsg.setText(text);
        // The dismiss is posted on the panel view to run 2000 ms after initViews, whether or not
        // the user has already tapped the panel.
        layout.postDelayed(this::dismiss, 2000);
    }

    private TextView tvMsg;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout:
                this.dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_repeat;
    }


}
