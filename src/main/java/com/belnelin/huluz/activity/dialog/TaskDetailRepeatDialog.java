package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.DialogCallBack;
import com.belnelin.huluz.comm.Constant;

public class TaskDetailRepeatDialog extends BaseDialog implements View.OnClickListener, Constant {
    private LinearLayout layout;

    public TaskDetailRepeatDialog(Activity activity, int type, DialogCallBack dialogCallBack,
                                  String strObject) {
        super(activity, type, dialogCallBack, strObject);
    }

    @Override
    public void initUI() {
        layout = (LinearLayout) this.findViewById(R.id.layout);
        SystemUtil.setViewWidthDp(mActivity, layout, windth - 76);
        layout.setOnClickListener(this);
        tvMsg = (TextView) this.findViewById(R.id.tv_msg);
        tvMsg.setText(strObject);
        handler.sendEmptyMessageDelayed(2001, 2000);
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
    public int getLayout() {
        return R.layout.dialog_task_repeat;
    }


}
