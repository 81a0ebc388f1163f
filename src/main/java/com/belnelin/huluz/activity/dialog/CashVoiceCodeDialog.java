package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.http.request.account.RCashCodeRequest;
import com.belnelin.huluz.http.request.my.RSendCodeCashDialogRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

/**
 * Voice-code check before a cash-out: shows the user's phone (text), has the server call it with a
 * code, and sends the typed code for checking. Once the code is accepted the dialog closes and
 * reports onCancelAction, on which the cash-out is submitted again.
 */
public class CashVoiceCodeDialog extends BaseDialog {

    private EditText codeEdit;

    public CashVoiceCodeDialog(Activity activity, int gravity, ActionListener callback, String phone) {
        super(activity, gravity, callback, phone);
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_voice_phone)).setText(text);
        codeEdit = findViewById(R.id.et_voice_code);
        findViewById(R.id.tv_voice_send).setOnClickListener(this);
        findViewById(R.id.tv_voice_confirm).setOnClickListener(this);
        findViewById(R.id.iv_voice_close).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cash_voice_code;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_voice_close) {
            dismiss();
        } else if (id == R.id.tv_voice_send) {
            v.setEnabled(false);
            HttpHelper.sendRequest(new RSendCodeCashDialogRequest(), new JsonResponseHandler(activity, BaseResult.class) {
                @Override
                public void onResultReceived(BaseResult result) {
                    if (result != null) {
                        ToastUtil2.showNonEmptyMessage(activity, result.msg);
                    }
                }

                @Override
                public void onFinish() {
                    v.setEnabled(true);
                }
            });
        } else if (id == R.id.tv_voice_confirm) {
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                return;
            }
            HttpHelper.sendRequest(new RCashCodeRequest(code), new JsonResponseHandler(activity, BaseResult.class) {
                @Override
                public void onResultReceived(BaseResult result) {
                    if (result == null) {
                        return;
                    }
                    if (!result.isSuccess()) {
                        ToastUtil2.showNonEmptyMessage(activity, result.msg);
                        return;
                    }
                    dismiss();
                    if (callback != null) {
                        callback.onCancelAction();
                    }
                }
            });
        }
    }
}
