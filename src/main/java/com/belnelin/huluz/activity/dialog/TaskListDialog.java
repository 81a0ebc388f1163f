/*
 * Invites the user to the today-task page. Setting up the dialog reports one analytics event, and
 * pressing confirm reports a second one before opening that page with the argument 0 and
 * dismissing. The close icon only dismisses, and back presses and outside touches are disabled.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;

public class TaskListDialog extends BaseDialog {

    private TextView confirmButton;
    private View dailog_root;
    private ImageView coin_close;

    public TaskListDialog(Activity activity, int gravity, ActionListener callback) {
        super(activity, gravity, callback);
    }

    @Override
    public void initViews() {
        // This is reported from initViews, so the event is sent when the views are set up, before
        // any click.
        AnalyticsHelper.reportDailyOnce(activity, "um_task_list_dialog_show");
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        confirmButton = findViewById(R.id.tv_confirm);
        dailog_root = findViewById(R.id.dailog_root);
        ScreenUtil.setStatusBarMargin(activity, dailog_root, statusBarHeight - 76);


        confirmButton.setOnClickListener(this);
        coin_close = findViewById(R.id.close);
        coin_close.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_coin;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_confirm:
                AnalyticsHelper.reportDailyOnce(activity, "um_task_list_dialog_click");
                // Navigation starts before dismiss, while the dialog is still showing over
                // activity.
                ActivityNavigator.openTodayTask(activity,0);
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
