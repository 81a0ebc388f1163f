/*
 * Shows a reward amount taken from the remote lottery_window config entry. initViews binds the OK
 * button and asks CommManager for the config list. The callback fills tv_price with "+<reward>元".
 * It falls back to "+0元" when no list comes back, when the entry is empty or when the entry has no
 * reward. Pressing OK sends the action_to_cpl broadcast unless the stored is_cpl value is 1, and
 * dismisses in both cases.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.CallBackBackList;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.manager.CommManager;

import java.util.List;

public class SignCommenChoujinagRewardDialog extends BaseDialog {

    private TextView tv_ok;
    private RelativeLayout vRoot;
    private TextView tv_price;

    public SignCommenChoujinagRewardDialog(Activity activity, int gravity, ActionListener callBack) {
        super(activity, gravity, callBack);
    }

    @Override
    public void initViews() {
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        vRoot = (RelativeLayout) findViewById(R.id.v_root);
        tv_ok.setOnClickListener(this);
        tv_price = (TextView) findViewById(R.id.tv_price);
        // Only one key is requested, so only the first element of the returned list is read. The
        // list must have at least that one element.
        CommManager.getConfigList(activity, new String[]{"lottery_window"}, new CallBackBackList() {
            @Override
            public void callback() {
                // This overload receives no list, so a zero reward is shown rather than leaving
                // the field blank.
                tv_price.setText("+0元");
            }

            @Override
            public void callback(List<String> sList) {
                if (StringUtil.isNotEmpty(sList.get(0))) {
                    // The entry is parsed as a JSON object; for example {"reward":"1.5"} shows
                    // "+1.5元".
                    JSONObject jsonObject = JSON.parseObject(sList.get(0));
                    String reward = jsonObject.getString("reward");
                    if (StringUtil.isNotEmpty(reward)) {
                        tv_price.setText("+" + reward + "元");
                    } else {
                        tv_price.setText("+0元");
                    }
                } else {
                    tv_price.setText("+0元");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // getInt defaults to 0, so a missing is_cpl value also sends the broadcast.
                if (YdApplication.getInstance().getInt("is_cpl", 0) != 1) {
                    activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_cpl"));
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_choujiang_succsee;
    }

}
