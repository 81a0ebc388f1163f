/*
 * Shows a full-screen task dialog whose taps report one of two outcomes to the ActionListener.
 * initViews stretches the content layout to the screen size and registers clicks on the root, the
 * content, and the confirm and cancel texts. Cancel and content taps dismiss and then call
 * onAction; confirm dismisses and then calls onCancelAction.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.entity.task.TaskDialogEntity;

import java.util.List;

/**
 * 任务弹窗
 *
 */
public class TaskDialog extends BaseDialog {
    /**
     * Task dialog. It passes only activity, gravity and callback to the base class.
     */
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private TextView confirmText;
    private TextView cancelText;

    public TaskDialog(Activity activity, int gravity, ActionListener callback, List<TaskDialogEntity> list, int position) {
        super(activity, gravity, callback);
    }


    @Override
    public void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        rootLayout.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        // The content layout is sized to the full screen width and height, so any tap it receives
        // takes the ll_content path, which dismisses and calls onAction.
        ScreenUtil.setViewSize(activity, contentLayout, ScreenUtil.getScreenWidth(activity), ScreenUtil.getScreenHeight(activity));
        contentLayout.setOnClickListener(this);
        confirmText = (TextView) findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(this);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The root id has no case here, so a click reaching the root does nothing; every case
        // dismisses before calling back.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
            case R.id.ll_content:
                dismiss();
                if (null != callback) {
                    callback.onAction();
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (null != callback) {
                    callback.onCancelAction();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task;
    }

}
