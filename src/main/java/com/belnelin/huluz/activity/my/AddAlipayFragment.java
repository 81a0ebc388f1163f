/*
 * Lets the user bind a payout account, given as a phone number or email, together with a name, and
 * shows the existing binding if the server has one. onViewCreated binds the views through
 * onLazyLoad, fills the tips text from a config value, then loads the current binding. submitBind
 * validates the input, asks for confirmation in a dialog and sends the bind request. On success it
 * reloads the binding so the form locks. The view fields are shared by every path, so onLazyLoad
 * must run before the others touch them.
 */
package com.belnelin.huluz.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.http.request.my.RAddAlipayRequest;
import com.belnelin.huluz.http.request.my.RGetAlipayRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.my.AlipayResult;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

public class AddAlipayFragment extends BaseFragment {

    private EditText accountInput;
    private EditText confirmInput;
    private EditText nameInput;

    private TextView tipsText;
    private TextView bindButton;

    /**
     * Three checks run in order: all fields filled, account looks like a phone number or email,
     * confirmation matches. The first check that fails shows its toast and returns. Only a passing
     * form opens the confirmation dialog.
     */
    private void submitBind() {
        String account = accountInput.getText().toString().trim();
        String confirm = confirmInput.getText().toString().trim();
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(confirm) || TextUtils.isEmpty(name)) {
            ToastUtil2.showNonEmptyMessage(activity, "请填写完整");
            return;
        }
        // The account is rejected only when it is neither a phone number nor an email, so either
        // format passes.
        if (!StringUtil.isPhoneNumber(account) && !StringUtil.isEmail(account)) {
            ToastUtil2.showNonEmptyMessage(activity, "帐号格式不正确");
            return;
        }
        // Both values were trimmed, so surrounding spaces do not cause a mismatch.
        if (!confirm.equals(account)) {
            ToastUtil2.showNonEmptyMessage(activity, "帐号输入不一致");
            return;
        }

        // The bind request is sent only from the confirm button. Cancel just closes the dialog and
        // leaves the typed form as it is.
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setMessageText("请确认帐号姓名无误，提交后将无法更改！");
        dialog.addButtons(
                new ButtonItem(activity.getString(R.string.cancel), new ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                }),
                new ButtonItem("确认无误", activity.getResources().getColor(R.color.red), new ClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        showLoadingDialog(activity);
                        HttpHelper.sendRequest(new RAddAlipayRequest(account, name), new JsonResponseHandler(activity, BaseResult.class) {
                            @Override
                            public void onFinish() {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onResultReceived(BaseResult result) {
                                if (result != null) {
                                    if (result.isSuccess()) {
                                        dismissLoadingDialog();
                                        activity.sendBroadcast(new Intent("com.belnelin.huluz.action_my_info_changed"));
                                        ToastUtil2.showNonEmptyMessage(activity, "绑定成功");
                                        // Reloading fills the fields from the server and, if bound
                                        // data comes back, disables the button, so the same form
                                        // cannot be submitted again.
                                        loadBindInfo();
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
                })
        );
        // The dialog is shown only while the host activity is not finishing and the dialog is not
        // already visible.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Looks up every view the other methods use. onViewCreated calls it directly, so these
        // fields are set before loadBindInfo's callback reads them.
        bindButton = rootView.findViewById(R.id.tv_submit);
        bindButton.setOnClickListener(this);
        tipsText = rootView.findViewById(R.id.am_add_alipay_tips);
        accountInput = rootView.findViewById(R.id.am_addalipay_account);
        confirmInput = rootView.findViewById(R.id.am_addalipay_confirm);
        nameInput = rootView.findViewById(R.id.et_name);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_submit) {
            submitBind();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.act_add_alipay, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLazyLoad();
        // The tips text comes from the bindAlipayTips config value held by TaskDialogHelper.
        tipsText.setText(TaskDialogHelper.getInstance().getConfigValue("bindAlipayTips"));
        loadBindInfo();
    }

    public void loadBindInfo() {
        // Queries the current binding with argument 1. A null or failed result changes nothing on
        // screen. Success with data fills both account fields and the name, marks the button bound
        // and disabled, and hides the item layout. Success without data re-enables the button and
        // shows the layout.
        HttpHelper.sendRequest(new RGetAlipayRequest(1), new JsonResponseHandler(getContext(), AlipayResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                AlipayResult alipayResult = (AlipayResult) result;
                if (alipayResult != null && alipayResult.isSuccess()) {
                    LinearLayout itemLayout = rootView.findViewById(R.id.enter_cash_alipay_item_ly);
                    if (alipayResult.data != null) {
                        accountInput.setText(alipayResult.data.payId);
                        confirmInput.setText(alipayResult.data.payId);
                        nameInput.setText(alipayResult.data.payName);
                        bindButton.setText("已绑定");
                        bindButton.setEnabled(false);
                        itemLayout.setVisibility(View.GONE);
                    } else {
                        bindButton.setEnabled(true);
                        itemLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Left empty, since this lookup opens no loading dialog to close.
            @Override
            public void onFinish() {

            }
        });
    }
}
