/*
 * Collects an Alipay account, a repeated confirmation of it and a name, checks them locally, then
 * submits the account and name to the server. goAdd runs when the OK button is tapped. It stops at
 * the first failing check with a toast, and otherwise shows a loading dialog and sends
 * RAddAlipayRequest. On success it broadcasts that the user's info changed and closes the screen.
 * On failure the screen stays open so the user can correct the input and retry.
 */
package com.belnelin.huluz.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.my.RAddAlipayRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.util.HttpHelper;

/**
 * 添加支付宝Activity
 */
public class AddAlipayActivity extends BaseActivity {
    private TitleView mTitleView;
    private boolean mModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        // Read from the launching intent, and false when the extra is absent.
        mModify = getIntent().getBooleanExtra("com.belnelin.huluz.key_data", false);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitleView = (TitleView) findViewById(R.id.v_title);
        mTitleView.setTitle("绑定支付宝");
        mTitleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // Only tv_ok is registered on this activity's click listener, while the back arrow is
        // wired through the title view above.
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ok:
                goAdd();
                break;
        }
    }

    //完成绑定
    private void goAdd() {
        String al = ((EditText) findViewById(R.id.et_alipay)).getText().toString().trim();
        String qr = ((EditText) findViewById(R.id.et_sure)).getText().toString().trim();
        String nm = ((EditText) findViewById(R.id.et_name)).getText().toString().trim();
        // All three fields are trimmed first, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(al) || TextUtils.isEmpty(qr) || TextUtils.isEmpty(nm)) {
            MiscUtil.toastShortShow(mContext, "请填写完整");
        } else {
            // The account must pass StringUtil's mobile-number or email check; for example, a
            // plain username fails both and stops here.
            if (!StringUtil.isMobile(al) && !StringUtil.isEmail(al)) {
                MiscUtil.toastShortShow(mContext, "帐号格式不正确");
                return;
            }
            // Exact, case-sensitive match of the trimmed strings, checked only after the format
            // check passes.
            if (!qr.equals(al)) {
                MiscUtil.toastShortShow(mContext, "帐号输入不一致");
                return;
            }
            showLoadingDialog(mContext);
            //修改支付宝
            RAddAlipayRequest request = new RAddAlipayRequest(al, nm);
            HttpHelper.sendRequest(request, new YdAsyncHttpResponseHandler(mContext, BaseResult.class) {
                @Override
                public void onASuccess(BaseResult data) {
                    if (data != null) {
                        if (data.isSuccess()) {
                            dismissLoadingDialog();
                            Intent intent = new Intent("com.belnelin.huluz.action_my_info_changed");
                            // Broadcasts the info-changed action to its receivers before the
                            // screen closes.
                            sendBroadcast(intent);
                            finish();
                        } else {
                            MiscUtil.toastShortShow(mContext, data.msg);
                        }
                    } else {
                        MiscUtil.toastShortShow(mContext, mContext.getString(R.string.err0));
                    }
                }

                @Override
                public void onAError() {
                    // A request-level error shows the generic err1 message, while a null parsed
                    // result uses err0.
                    MiscUtil.toastShortShow(mContext, mContext.getString(R.string.err1));
                }

                @Override
                public void onAFinish() {
                    // Dismisses the loading dialog on the paths where onASuccess leaves it up,
                    // such as a server-side failure or a null result.
                    dismissLoadingDialog();
                }
            });
        }
    }
}
