/*
 * Shows how many items of today's sign-in task remain, with one button that continues. The count
 * comes from level and from the finished count stored under sp_sign_one_video_num. The go button
 * calls onAction and then dismisses.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;

public class SignOneVideoDialog extends BaseDialog {

    private RelativeLayout v_root;
    private TextView tv_go;
    private TextView tv_num;
    private TextView tv_des;
    private int finishSize;

    public SignOneVideoDialog(Activity activity, int gravity, ActionListener callBack, int num) {
        super(activity, gravity, callBack, num);
    }

    @Override
    public void initViews() {
        // Read on every initViews, so the text reflects the progress saved before the dialog was
        // built.
        finishSize = YdApplication.getInstance().getInt("sp_sign_one_video_num", 0);
        v_root = (RelativeLayout) findViewById(R.id.v_root);
        // The root is 76dp narrower than the screen width in dp.
        SystemUtil.setViewWidthDp(activity, v_root, SystemUtil.getScreenWidthDp(activity) - 76);
        tv_go = (TextView) findViewById(R.id.tv_go);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_go.setOnClickListener(this);
        // With nothing finished the full target in level is shown. Otherwise the remainder is
        // shown; for example, level 5 with finishSize 2 shows "再完成 3".
        if (finishSize == 0) {
            tv_des.setText("今日完成 ");
            tv_num.setText("" + level);
        } else {
            int leftSize = level - finishSize;
            tv_des.setText("再完成 ");
            tv_num.setText("" + leftSize);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go:
                if (callback != null) {
                    callback.onAction();
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_webview_sign;
    }

}
