/*
 * Shows a message in a dialog that closes itself two seconds after setup, or sooner when its
 * container is tapped. initViews creates the handler and then posts message code 2001 with a 2000
 * ms delay. The handler's handleMessage dismisses the dialog when that code arrives. onStop
 * removes any pending 2001, so a dialog that has stopped gets no late dismiss. The container's top
 * margin is set from the status bar height minus 76.
 */
package com.belnelin.huluz.activity.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.listener.AdRewardListener;

/**
 * 提示框
 */
public class AutoDismissDialog extends BaseDialog implements View.OnClickListener, AdRewardListener {
    private LinearLayout dismissLayout;
    private TextView messageText;
    private DismissHandler dismissHandler;

    public AutoDismissDialog(Activity activity, int gravity, ActionListener callback, String info) {
        super(activity, gravity, callback, info);
    }

    @Override
    public void initViews() {
        dismissHandler = new DismissHandler();
        dismissLayout = findViewById(R.id.ll_container);
        ScreenUtil.setMarginTop(activity, dismissLayout, statusBarHeight - 76);
        dismissLayout.setOnClickListener(this);
        messageText = findViewById(R.id.tv_message);
        messageText.setText(text);
        // 2001 is the only code handleMessage acts on, so this delayed message is what closes the
        // dialog after 2000 ms.
        dismissHandler.sendEmptyMessageDelayed(2001, 2000);
    }

    @SuppressLint("HandlerLeak")
    public class DismissHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2001) {
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_container) {
            dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the queued auto-dismiss so it cannot fire after the dialog has stopped.
        dismissHandler.removeMessages(2001);
        dismissHandler.removeCallbacks(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auto_dismiss;
    }
}
