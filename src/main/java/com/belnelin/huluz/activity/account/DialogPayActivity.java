/*
 * Lets the user buy 1 to 20 of a VIP card from a bottom-anchored dialog, pick Alipay or WeChat,
 * then asks the server for an order and hands it to that payment SDK. The quantity and method held
 * in fields drive both updatePrice and requestOrder, and the order response fills orderEntity,
 * which payWithWeixin reads. Alipay results come back from a worker thread through alipayHandler
 * on the main thread. WeChat results arrive as a broadcast that only sets flags, and onResume acts
 * on those flags. Either success path ends in payCallback.onData, which broadcasts a finance
 * change and shows a dialog whose OK button closes the activity.
 */
package com.belnelin.huluz.activity.account;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltetix.comm_dealer.dialog.ButtonItem;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialogActivity;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.fina.OrderEntity;
import com.belnelin.huluz.entity.my.VipEntity;
import com.belnelin.huluz.http.request.account.RGetOrderRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.my.OrderResult;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import external.pay.alipay.result.AuthResult;
import external.pay.alipay.result.PayResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * VIP卡支付
 */
public class DialogPayActivity extends BaseDialogActivity {
    /**
     * Payment method rows. Their selected state is set together with payType in onClick, so the
     * highlight always matches the chosen method.
     */
    private LinearLayout alipayLayout, weixinLayout;

    /**
     * 1 selects Alipay and 2 selects WeChat. requestOrder sends this value to the server and then
     * picks the SDK by it, so any other value gets an order but no payment step.
     */
    private int payType;
    /**
     * Card being bought, from the intent extra. Its price and days drive the total, and its
     * vipCardId goes into the order request.
     */
    private VipEntity vipEntity;
    /**
     * Quantity, kept between 1 and 20 by the minus and plus handlers. It starts at 1 in onCreate.
     */
    private int count;
    private float totalPrice;
    /**
     * Most recent order returned by the server. It is assigned before payWithWeixin runs, which
     * reads its signing fields.
     */
    private OrderEntity orderEntity;

    /**
     * Written by the receiver and consumed in onResume. wxPayReturned marks that a result arrived
     * since the last resume, so each result is acted on once.
     */
    private boolean wxPaySuccess;
    private boolean wxPayReturned;
    private BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.huluz.action_wx_pay")) {
                // A broadcast without the extra counts as a failed payment because the default is
                // false. Only flags are set here; the reaction waits until onResume, when the
                // dialog is in front again.
                wxPaySuccess = intent.getBooleanExtra("com.belnelin.huluz.key_data", false);
                wxPayReturned = true;
            }
        }
    };

    /**
     * Asks for the phone-state permission at the end of onCreate. Denial backs out of the dialog,
     * and granting needs no further action.
     */
    private void requestPermissions() {
        List<PermissionEntity> permissions = new ArrayList<>();
        permissions.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));

        super.checkPermissions(permissions, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {
                onBackPressed();
            }
        });
    }

    /**
     * Shared result sink for order request failures and both payment routes. onError and onData
     * each dismiss loading before reporting.
     */
    private TaskCallback payCallback = new TaskCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onError(String msg) {
            dismissLoading();
            // Concatenating with an empty string turns a null message into the text "null" instead
            // of passing null on.
            ToastUtil2.showNonEmptyMessage(context, "" + msg);
        }

        @Override
        public void onData(String type, String msg) {
            dismissLoading();

            // Announces the balance change on the action that ExchangeActivity listens for, so
            // that screen reloads its account when it resumes.
            sendBroadcast(new Intent("com.belnelin.huluz.action_finance_changed"));

            final MessageDialog dialog = new MessageDialog(DialogPayActivity.this);
            dialog.setMessageText("付款成功");

            dialog.addButtons(new ButtonItem(getString(R.string.dialog_ok), context.getResources().getColor(R.color.colorPrimary), new ClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                    finish();
                }
            }));

            // The dialog is only shown while the activity is not finishing, since attaching a
            // window to a finishing activity can fail.
            if (!isFinishing()) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }

        @Override
        public void onComplete() {
            hideLoading();
        }
    };

    /**
     * Sends the payment type, card id and count to create an order. On success the order is stored
     * and payType chooses the SDK. Otherwise the server's message, or a generic server or network
     * error string, goes to payCallback.onError.
     */
    private void requestOrder() {
        payCallback.onComplete();
        HttpHelper.sendRequest(new RGetOrderRequest(payType, vipEntity.vipCardId, count), new JsonResponseHandler(context, OrderResult.class) {
            @Override
            public void onNetworkError() {
                payCallback.onError(getString(R.string.net_error));
            }

            @Override
            public void onResult(BaseResult volley_result) {
                // A null result is reported as a server error, separately from transport failures,
                // which arrive through onNetworkError.
                if (null != volley_result) {
                    OrderResult result = (OrderResult) volley_result;
                    if (result.isSuccess()) {
                        orderEntity = result.data;
                        if (payType == 1) {
                            payWithAlipay(orderEntity.orderInfoStr);
                        } else if (payType == 2) {
                            payWithWeixin();
                        }
                    } else {
                        payCallback.onError(result.msg);
                    }
                } else {
                    payCallback.onError(getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * payV2 blocks, so it runs on a new thread and posts its result map to alipayHandler. The try
     * only covers creating and starting that thread, not what happens inside payV2.
     */
    private void payWithAlipay(final String orderInfo) {
        try {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask aliPay = new PayTask(DialogPayActivity.this);
                    Map<String, String> result = aliPay.payV2(orderInfo, true);

                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    // what = 1 routes the message to the payment branch of alipayHandler.
                    msg.what = 1;
                    msg.obj = result;
                    alipayHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception exp) {
            exp.printStackTrace();
            payCallback.onError("支付失败");
        }
    }

    private void payWithWeixin() {
        // When WeChat is not installed, only a toast is shown and payCallback is not called.
        if (TaskDialogHelper.getInstance().isWeChatInstalled(context)) {
            PayReq request = new PayReq();
            request.appId = orderEntity.appid;
            request.partnerId = orderEntity.partnerid;
            request.prepayId = orderEntity.prepayid;
            request.nonceStr = orderEntity.noncestr;
            request.timeStamp = orderEntity.timestamp;
            // Fixed package value required by the WeChat app-pay request. The other fields are
            // copied straight from the server's order.
            request.packageValue = "Sign=WXPay";
            request.sign = orderEntity.sign;
            request.extData = "huluz";

            app.saveString("account_weixinpay_appid", request.appId);

            // The API is created and registered with the order's app id on each payment before
            // sendReq hands control to WeChat. The outcome comes back later through wxPayReceiver.
            IWXAPI api = WXAPIFactory.createWXAPI(context, orderEntity.appid);
            api.registerApp(orderEntity.appid);
            api.sendReq(request);
        } else {
            ToastUtil2.showNonEmptyMessage(context, "请先安装微信");
        }
    }

    /**
     * Created during construction on the main thread, so its messages run there and payCallback
     * can update views and show dialogs.
     */
    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj carries the map returned by payV2 on the worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payCallback.onData("ok", "");
                    } else {
                        // Any other status is reported through onError using the result's memo
                        // text.
                        payCallback.onError(payResult.getMemo());
                    }
                    break;

                // Authorization branch: success needs both status 9000 and result code 200.
                // Success is only logged, while failure also goes to payCallback.onError.
                case 2:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultInfo2 = authResult.getResultCode();
                    String resultStatus2 = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus2, "9000") && TextUtils.equals(resultInfo2, "200")) {
                        Logger.error("alipay", "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        payCallback.onError("授权失败");
                        Logger.error("alipay", "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
            }
        }
    };

    /**
     * Example: count 3, price 9.9 and days 30 give a total of 29.7, shown as "29.70元 (90天)".
     */
    private void updatePrice() {
        totalPrice = count * vipEntity.price;
        ((TextView) findViewById(R.id.tv_count)).setText(count + "");
        ((TextView) findViewById(R.id.tv_price)).setText(StringUtil.formatFloatGrouped(totalPrice, 2) + "元 (" + (count * vipEntity.days) + "天)");
    }

    @Override
    protected void initViews() {
        // Must run after setContentView, since every lookup targets the inflated dialog layout.
        alipayLayout = (LinearLayout) findViewById(R.id.layout_alipay);
        weixinLayout = (LinearLayout) findViewById(R.id.layout_weixin);

        alipayLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);

        findViewById(com.iBookStar.R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_minus).setOnClickListener(this);
        findViewById(R.id.iv_plus).setOnClickListener(this);
        findViewById(com.iBookStar.R.id.tv_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_minus:
                // Minus stops silently at 1, while plus stops at 20 with a toast, keeping count in
                // 1..20.
                if (count > 1) {
                    count--;
                    updatePrice();
                }
                break;

            case R.id.iv_plus:
                if (count < 20) {
                    count++;
                    updatePrice();
                } else {
                    ToastUtil2.showNonEmptyMessage(this, "最多可以购买20张");
                }
                break;

            // Choosing a method only updates payType and the highlight. No request is sent until
            // the pay button is tapped.
            case R.id.layout_alipay:
                payType = 1;
                alipayLayout.setSelected(true);
                weixinLayout.setSelected(false);
                break;

            case R.id.layout_weixin:
                payType = 2;
                alipayLayout.setSelected(false);
                weixinLayout.setSelected(true);
                break;

            case com.iBookStar.R.id.iv_close:
                finish();
                break;

            // Each tap on the pay button asks the server for a new order.
            case com.iBookStar.R.id.tv_btn:
                requestOrder();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title, price, days and card id are all read from this entity later, so the extra
        // must be present.
        vipEntity = (VipEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");

        setContentView(R.layout.activity_dialog_pay);
        getWindow().setGravity(Gravity.BOTTOM);

        // Registered here and unregistered in onDestroy, so the receiver stays active while WeChat
        // is in front and this activity is paused.
        registerReceiver(wxPayReceiver, new IntentFilter() {
            {
                addAction("com.belnelin.huluz.action_wx_pay");
            }
        });

        initViews();

        // performClick runs onClick, which makes Alipay the default payType and highlight before
        // any order is made.
        alipayLayout.performClick();

        // count must be set before updatePrice, which multiplies the price and days by it.
        count = 1;
        updatePrice();

        ((TextView) findViewById(R.id.tv_title)).setText(vipEntity.name);

        requestPermissions();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wxPayReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Handles a WeChat result that arrived while the dialog was in the background. Loading is
        // cleared either way, and only success leads to onData. The flag is reset so a later
        // resume does not repeat it.
        if (wxPayReturned) {
            dismissLoading();
            if (wxPaySuccess) {
                payCallback.onData("ok", "");
            }
            wxPayReturned = false;
        }
        super.onResume();
    }
}
