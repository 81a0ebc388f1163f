/*
 * Offers two choices about today's task. The confirm button reports onCancelAction and the link
 * reports onAction after logging an analytics event, and each then dismisses. The close icon and
 * the title only dismiss; back presses and outside touches are disabled, so these four views are
 * the only ways to close the dialog.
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
import com.belnelin.huluz.manager.AnalyticsHelper;

public class TodayTaskDialog extends BaseDialog {

    private TextView titleText;
    private TextView confirmButton;
    private TextView linkText;
    private View dailog_root;
    private ImageView close;

    public TodayTaskDialog(Activity activity, int gravity, ActionListener callback) {
        super(activity, gravity, callback);
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        titleText = findViewById(R.id.tv_title);
        confirmButton = findViewById(R.id.tv_confirm);
        linkText = findViewById(R.id.tv_link);
        dailog_root = findViewById(R.id.dailog_root);
        ScreenUtil.setStatusBarMargin(activity, dailog_root, statusBarHeight - 76);

        confirmButton.setOnClickListener(this);
        close = findViewById(R.id.close);
        close.setOnClickListener(this);
        linkText.setOnClickListener(this);
        titleText.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_today_task;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // In both reporting branches the callback runs before dismiss, and a null callback
            // still lets the dialog close.
            case R.id.tv_confirm:
                if (callback != null)
                    callback.onCancelAction();
                dismiss();
                break;
            case R.id.tv_link:

                // Only the link branch logs an event; the confirm branch sends nothing.
                AnalyticsHelper.reportDailyOnce(activity, "um_today_task_page_no_finish_dialog");
                if (callback != null)
                    callback.onAction();
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
            case R.id.tv_title:
                dismiss();
                break;

        }
    }
}
