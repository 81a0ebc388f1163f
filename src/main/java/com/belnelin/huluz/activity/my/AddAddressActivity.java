/*
 * Form screen that adds a delivery address made of a name, a phone number and an address line.
 * onCreate reads the edit-mode extra before initViews so the title matches it. The submit button
 * leads to submit, which checks the input, posts it, then broadcasts a change and closes the
 * screen on success. Validation failures and server errors stay on screen as toasts.
 */
package com.belnelin.huluz.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.http.request.my.RAddAddressRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

public class AddAddressActivity extends BaseActivity {

    private TitleView titleView;

    /**
     * Read from the key_data boolean extra in onCreate. In the code here it only chooses the title
     * text.
     */
    private boolean isEditMode;

    /**
     * Reads the three fields and stops with a toast if any is empty or the phone fails
     * StringUtil's check. Otherwise it sends the address, and only a success result closes the
     * screen.
     */
    private void submit() {
        EditText nameText = findViewById(R.id.et_name);
        String name = nameText.getText().toString().trim();

        EditText phoneText = findViewById(R.id.et_phone);
        String phone = phoneText.getText().toString().trim();

        EditText addressText = findViewById(R.id.act_add_address_address);
        String address = addressText.getText().toString().trim();

        // Values are trimmed first, so a field that holds only spaces counts as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
            ToastUtil2.showNonEmptyMessage(activity, "请填写完整");
            return;
        }
        if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtil2.showNonEmptyMessage(activity, "手机号码格式不正确");
            return;
        }

        // The loading dialog is closed in onFinish and also on success, before the broadcast and
        // finish.
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new RAddAddressRequest(name, phone, address), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        dismissLoadingDialog();
                        // Tells any receiver registered for this action that the addresses
                        // changed, before this screen closes.
                        sendBroadcast(new Intent("com.belnelin.huluz.action_address_changed"));
                        finish();
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, result.msg);
                    }
                } else {
                    // A null result is reported as no network, which is a different message from
                    // onError's network-error toast.
                    ToastUtil2.showNonEmptyMessage(activity, getString(R.string.no_net));
                }
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(activity, getString(R.string.net_err));
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.base_act_title);
        titleView.setTitle(isEditMode ? "修改地址" : "添加地址");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_submit) {
            submit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_address);
        Intent intentData = getIntent();
        // isEditMode must be set before initViews, which uses it to pick the title.
        isEditMode = intentData.getBooleanExtra("com.belnelin.huluz.key_data", false);
        initViews();
    }
}
