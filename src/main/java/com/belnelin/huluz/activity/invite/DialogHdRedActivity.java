/*
 * Shows a red-packet dialog that opens in two network steps. Tapping the open button sends
 * RGetHdPreRedRequest and, only on success, RGetHongbaoAllRequest(3), whose amount then replaces
 * the open button with a result panel. Loading is shown before the first request and is dismissed
 * on each failure path of that first call, or in onFinish of the second call, so it stays up
 * across both calls. Touching outside and Back do nothing, so only the close icon finishes the
 * dialog.
 */
package com.belnelin.huluz.activity.invite;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.BaseDialogActivity;
import com.belnelin.huluz.http.request.hd.RGetHdPreRedRequest;
import com.belnelin.huluz.http.request.my.RGetHongbaoAllRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.account.HongbaoOpenResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

public class DialogHdRedActivity extends BaseDialogActivity {
    private View openButton;
    private View resultLayout;
    private TextView amountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dlg_hd_red);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(false);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        openButton = findViewById(R.id.ll_open);
        resultLayout = findViewById(R.id.ll_result);

        // Starts in the unopened state; openRedPacket swaps the two views once an amount arrives.
        resultLayout.setVisibility(View.GONE);
        openButton.setVisibility(View.VISIBLE);
        openButton.setOnClickListener(this);
        amountText = (TextView) findViewById(R.id.tv_amount);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.ll_open) {
            requestPreRedPacket();
        }
    }

    private void requestPreRedPacket() {
        showLoading(mActivity);
        // On success, loading is left on screen here because openRedPacket takes over and its
        // onFinish dismisses it.
        HttpHelper.sendRequest(new RGetHdPreRedRequest(), new JsonResponseHandler(mActivity, BaseResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(mActivity, getString(R.string.msg_connection_error2));
                dismissLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                // A null result gets the server-error message, which differs from the connection
                // message used in onError.
                if (result != null) {
                    if (result.isSuccess()) {
                        openRedPacket();
                    } else {
                        ToastUtil2.showNonEmptyMessage(mActivity, result.msg);
                        dismissLoading();
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(mActivity, getString(R.string.msg_server_error));
                    dismissLoading();
                }
            }
        });
    }

    private void openRedPacket() {
        // The handler is given HongbaoOpenResult.class, and the cast in onResultReceived relies on
        // that.
        HttpHelper.sendRequest(new RGetHongbaoAllRequest(3), new JsonResponseHandler(mActivity, HongbaoOpenResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(mActivity, getString(R.string.msg_connection_error2));
            }

            @Override
            public void onResultReceived(BaseResult result) {
                // The cast runs before the null check. A null result casts to null without error,
                // and openResult is only read after result is checked.
                HongbaoOpenResult openResult = (HongbaoOpenResult) result;
                if (result != null) {
                    // A success without data is handled like a failure and shows result.msg.
                    if (result.isSuccess() && openResult.data != null) {
                        resultLayout.setVisibility(View.VISIBLE);
                        openButton.setVisibility(View.GONE);
                        amountText.setText(StringUtil.formatFloatGrouped(openResult.data.lingqian, 2));
                        // Tells the caller the packet was opened; the dialog itself stays up until
                        // the close icon is tapped.
                        setResult(RESULT_OK);
                    } else {
                        ToastUtil2.showNonEmptyMessage(mActivity, result.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(mActivity, getString(R.string.msg_server_error));
                }
            }

            @Override
            public void onFinish() {
                // Ends the loading that was shown before the first request.
                dismissLoading();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Swallows Back without calling super, so Back never closes this dialog.
        return;
    }
}
