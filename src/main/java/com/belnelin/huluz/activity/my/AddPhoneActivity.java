/*
 * Binds a phone number to the account through an SMS code. sendCode checks the number and requests
 * a code; submitBind sends the number with the typed code and closes the screen on success. After
 * a code is sent, a background thread counts countdownSeconds down from 60 and posts to a handler
 * on each tick. The handler redraws the send button on the main thread and keeps it disabled until
 * the count reaches 0. onDestroy zeroes the count so the thread's loop ends.
 */
package com.belnelin.huluz.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.http.request.my.RAddPhoneRequest;
import com.belnelin.huluz.http.request.my.RSendCodeRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.lang.ref.WeakReference;

public class AddPhoneActivity extends BaseActivity {

    private TitleView titleView;

    private TextView sendCodeButton;

    /**
     * Written by the countdown thread and read on the main thread. volatile makes each decrement
     * visible to the redraw and lets onDestroy's reset stop the loop.
     */
    private volatile int countdownSeconds;

    /**
     * Created as a field, so it is built on the main thread. Handler's no-argument constructor
     * binds it to that thread's looper, so button updates run there.
     */
    public CountdownHandler countdownHandler = new CountdownHandler(this);

    static class CountdownHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep a destroyed activity in memory. A cleared
         * reference turns the message into a no-op.
         */
        WeakReference<Activity> activityRef;

        public CountdownHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            // Only what code 0 triggers a redraw. The cast relies on the handler having been built
            // with an AddPhoneActivity.
            if (activity != null && msg.what == 0) {
                ((AddPhoneActivity) activity).updateSendCodeButton();
            }
        }
    }

    // Counts down once per second and asks the handler to refresh the button
    private class CountdownThread extends Thread {
        @Override
        public void run() {
            // If onDestroy sets the count to 0 during a sleep, the loop finishes that pass,
            // decrementing to -1 and posting once more, and then stops.
            while (countdownSeconds > 0) {
                try {
                    Thread.sleep(1000);
                    countdownSeconds--;
                    Message message = new Message();
                    message.what = 1;
                    // Removing any redraw still pending before posting keeps at most one queued.
                    // The 1 ms delayed post hands the update to the main thread.
                    countdownHandler.removeMessages(0);
                    countdownHandler.sendEmptyMessageDelayed(0, 1);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Example: at 42 the button reads 42秒后重试 and is disabled. At 0 or below it shows the default
     * text and is enabled again.
     */
    public void updateSendCodeButton() {
        if (countdownSeconds > 0) {
            sendCodeButton.setText(countdownSeconds + "秒后重试");
        } else {
            sendCodeButton.setText("发送验证码");
        }
        sendCodeButton.setEnabled(countdownSeconds <= 0);
    }

    private void submitBind() {
        EditText phoneText = findViewById(R.id.et_phone);
        String phone = phoneText.getText().toString().trim();

        EditText codeText = findViewById(R.id.act_add_phone_code);
        String code = codeText.getText().toString().trim();

        // Trimmed values, so blank input counts as empty. Only the phone gets a format check; the
        // code is sent as typed.
        if (TextUtils.isEmpty(code) ||  TextUtils.isEmpty(phone)) {
            ToastUtil2.showNonEmptyMessage(activity, "请填写完整");
            return;
        }
        if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtil2.showNonEmptyMessage(activity, "手机号码格式不正确");
            return;
        }

        showLoadingDialog(activity);
        HttpHelper.sendRequest(new RAddPhoneRequest(phone, code), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        dismissLoadingDialog();
                        sendBroadcast(new Intent("com.belnelin.huluz.action_my_info_changed"));
                        finish();
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, result.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, getString(R.string.no_net));
                }
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(activity, getString(R.string.net_err));
            }
        });
    }

    /**
     * The button is disabled before the request, so a second tap cannot start another send. Each
     * failure path re-enables it. On success it stays disabled until the countdown reaches 0.
     */
    private void sendCode() {
        EditText phoneText = findViewById(R.id.et_phone);
        String phone = phoneText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil2.showNonEmptyMessage(activity, "请填写手机号");
            return;
        }
        if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtil2.showNonEmptyMessage(activity, "手机号码格式不正确");
            return;
        }
        sendCodeButton.setEnabled(false);

        showLoadingDialog(activity);
        HttpHelper.sendRequest(new RSendCodeRequest(phone), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtil2.showNonEmptyMessage(activity, "短信已发送");
                        // The count must be set before the thread starts, because a thread that
                        // starts at 0 exits at once without any redraw.
                        countdownSeconds = 60;
                        new CountdownThread().start();
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, result.msg);
                        sendCodeButton.setEnabled(true);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, getString(R.string.no_net));
                    sendCodeButton.setEnabled(true);
                }
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(activity, getString(R.string.net_err));
                sendCodeButton.setEnabled(true);
            }
        });
    }


    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.base_act_title);
        titleView.setTitle("手机号绑定");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(this);
        sendCodeButton = findViewById(R.id.act_add_phone_send);
        sendCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_submit) {
            submitBind();
        } else if (id == R.id.act_add_phone_send) {
            sendCode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_bind_phone);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Zeroing the count makes the countdown thread's while condition false, so it stops
        // posting redraws.
        countdownSeconds = 0;
        super.onDestroy();
    }
}
