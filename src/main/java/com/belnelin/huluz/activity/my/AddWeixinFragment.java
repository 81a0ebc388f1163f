/*
 * Shows the WeChat official-account name and image from config, the user's phone-and-id string,
 * and whether a payout account is bound, with two buttons that copy text to the clipboard.
 * onViewCreated binds the views through onLazyLoad and then calls loadConfig. Three requests then
 * run one after another, because each onFinish starts the next: config, then user info
 * (loadUserInfo), then the payout account (loadAlipay). The callbacks fill phone, phoneAndId and
 * weixinId, and onClick reads those fields later.
 */
package com.belnelin.huluz.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.entity.my.UserEntity;
import com.belnelin.huluz.http.request.RGetInfoRequest;
import com.belnelin.huluz.http.request.my.RGetAlipayRequest;
import com.belnelin.huluz.http.request.my.RGetConfigRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.ConfigResult;
import com.belnelin.huluz.http.result.UserResult;
import com.belnelin.huluz.http.result.my.AlipayResult;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

public class AddWeixinFragment extends BaseFragment {

    /**
     * Set from the user-info response and turned into "" when the server sends null, so the
     * TextUtils.isEmpty checks cover both cases.
     */
    private String phone;
    /**
     * Holds "phone-userId" only when a phone is bound and "" otherwise; the tv_copy2 click uses a
     * blank value to ask the user to bind a phone first.
     */
    private String phoneAndId;

    private TextView tvAddPhone;

    /**
     * Second "|"-separated field of the wxGongzhong config; it stays null until applyConfig parses
     * it, and tv_copy copies whatever it holds.
     */
    private String weixinId;

    private TextView tvWeixinName;
    private TextView tvAccountId;
    private TextView tvBoundPhone;

    private LinearLayout layoutBound;
    private LinearLayout layoutUnbound;
    private TextView tvPayName;
    private TextView tvBindStatus;

    private String gongzhongConfig;
    private SimpleDraweeView ivImage;


    /**
     * A successful config is saved through the application before applyConfig runs. On a failed
     * result or onError, applyConfig still runs with whatever config value is already held.
     * onFinish calls loadUserInfo whatever the outcome, which continues the request chain.
     */
    private void loadConfig() {
        HttpHelper.sendRequest(new RGetConfigRequest(), new JsonResponseHandler(activity, ConfigResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                ConfigResult r = (ConfigResult) result;
                if (r != null && r.isSuccess() && r.data != null) {
                    YdApplication.getInstance().saveConfig(r);
                    applyConfig();
                } else {
                    applyConfig();
                }
            }

            @Override
            public void onError() {
                applyConfig();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadUserInfo();
            }
        });
    }

    /**
     * Requests with argument 2 and changes the layouts only on a successful result. Non-null data
     * shows the bound layout with payName and a disabled "bound" label; null data shows the
     * unbound layout. On failure both layouts stay GONE, as set in onLazyLoad. The empty onFinish
     * ends the chain.
     */
    private void loadAlipay() {
        HttpHelper.sendRequest(new RGetAlipayRequest(2), new JsonResponseHandler(getContext(), AlipayResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                AlipayResult r = (AlipayResult) result;
                if (r != null && r.isSuccess()) {
                    if (r.data != null) {
                        layoutBound.setVisibility(View.VISIBLE);
                        layoutUnbound.setVisibility(View.GONE);
                        tvPayName.setText(r.data.payName);
                        tvBindStatus.setText("已绑定");
                        tvBindStatus.setEnabled(false);
                    } else {
                        layoutBound.setVisibility(View.GONE);
                        layoutUnbound.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void applyConfig() {
        // "|"-separated config: index 1 is the account name, index 2 the image url
        gongzhongConfig = TaskDialogHelper.getInstance().getConfigValue("wxGongzhong");
        if (!TextUtils.isEmpty(gongzhongConfig)) {
            // The length check guarantees values[1] exists, but values[2] does not. For example,
            // "x|name" splits into two parts: the name is shown, the index-2 read throws, and the
            // catch below swallows it, so no image is loaded.
            if (gongzhongConfig.split("\\|").length > 1) {
                String[] values = gongzhongConfig.split("\\|");
                weixinId = values[1];
                tvWeixinName.setText(weixinId);
                try {
                    ImageLoader2.load(ivImage, Uri.parse(values[2]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Binds every view the request callbacks write to and applies the DIN typeface to the five
     * money labels. It hides the add-phone link, the bound-phone label and both payout layouts
     * until the responses decide which to show. Finally it sets the inherited ready flag, which
     * BindActivity checks through isReady before calling loadUserInfo.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        ivImage = rootView.findViewById(R.id.iv_img1);
        TaskDialogHelper.getInstance().setDinTypeface(activity, rootView.findViewById(R.id.tv_money2));
        TaskDialogHelper.getInstance().setDinTypeface(activity, rootView.findViewById(R.id.tv_money3));
        TaskDialogHelper.getInstance().setDinTypeface(activity, rootView.findViewById(R.id.tv_money4));
        TaskDialogHelper.getInstance().setDinTypeface(activity, rootView.findViewById(R.id.tv_money5));
        TaskDialogHelper.getInstance().setDinTypeface(activity, rootView.findViewById(R.id.tv_money6));


        tvAddPhone = rootView.findViewById(R.id.tv_add_phone);
        tvAddPhone.setOnClickListener(this);
        tvAddPhone.setVisibility(View.GONE);

        rootView.findViewById(R.id.tv_copy).setOnClickListener(this);
        rootView.findViewById(R.id.tv_copy2).setOnClickListener(this);

        tvWeixinName = rootView.findViewById(R.id.tv_weixin_name);
        tvAccountId = rootView.findViewById(R.id.tv_account_id);
        tvBoundPhone = rootView.findViewById(R.id.tv_bound_phone);
        tvBoundPhone.setVisibility(View.GONE);

        layoutBound = rootView.findViewById(R.id.layout_bound);
        layoutUnbound = rootView.findViewById(R.id.layout_unbound);

        layoutBound.setVisibility(View.GONE);
        layoutUnbound.setVisibility(View.GONE);

        tvPayName = rootView.findViewById(R.id.tv_pay_name);
        tvBindStatus = rootView.findViewById(R.id.tv_bind_status);

        ready = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_phone:
                startActivity(new Intent(activity, AddPhoneActivity.class));
                break;
            case R.id.tv_copy:
                // weixinId can still be null here if the config had no "|" field.
                ScreenUtil.copyToClipboard(weixinId, activity);
                ToastUtil2.showNonEmptyMessage(activity, "已复制到剪贴板");
                break;
            case R.id.tv_copy2:
                if (StringUtil.isNotBlank(phoneAndId)) {
                    ScreenUtil.copyToClipboard(phoneAndId, activity);
                    ToastUtil2.showNonEmptyMessage(activity, "已复制到剪贴板");
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, "请先绑定手机号");
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_add_weixin, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onLazyLoad must come first, because the loadConfig callbacks write into views that only
        // it binds.
        onLazyLoad();
        loadConfig();
    }

    /**
     * Public so that BindActivity can refresh the account info after the info-changed broadcast.
     * The userId comes from the application's cached user info, not from this response. Example:
     * phone "p" and userId "u" give phoneAndId "p-u", shown as the account id, with the
     * bound-phone label filled. An empty phone clears phoneAndId and shows "手机号-u" instead.
     * onFinish always starts loadAlipay.
     */
    public void loadUserInfo() {
        HttpHelper.sendRequest(new RGetInfoRequest(), new JsonResponseHandler(activity, UserResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                UserResult r = (UserResult) result;
                if (r != null && r.isSuccess()) {
                    UserEntity user = r.data;
                    if (user != null) {
                        phone = user.phone;
                        phone = (phone == null) ? "" : phone;
                        if (TextUtils.isEmpty(phone)) {
                            phoneAndId = "";
                            tvAccountId.setText("手机号-" + YdApplication.getInstance().getUserInfo().userId);
                        } else {
                            phoneAndId = phone + "-" + YdApplication.getInstance().getUserInfo().userId;
                            tvAccountId.setText(phoneAndId);
                            tvBoundPhone.setText("(已绑定" + phone + ")");
                        }
                        // The two visibilities are opposite: the add-phone link appears only when
                        // no phone is bound, and the bound-phone label only when one is.
                        tvAddPhone.setVisibility(TextUtils.isEmpty(phone) ? View.VISIBLE : View.GONE);
                        tvBoundPhone.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFinish() {
                loadAlipay();
            }
        });
    }
}
