/*
 * Runs the login screen: tapping the login button asks for the phone-state permission, checks for
 * a SIM, fetches the WeChat app id through loadConfig and sends a WeChat auth request. The WeChat
 * code comes back as a broadcast that only stores it and sets wxPending, and the next onResume
 * calls wxLogin with it. A successful login saves the user, then either opens the sex/age/job
 * screen, goes to the main tabs, or returns RESULT_OK to the caller, depending on a stored flag
 * and targetView. A hidden tap counter on the logo sets a stored flag that lets the SIM check
 * pass.
 */
package com.belnelin.huluz.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.SexSelectListener;
import com.belnelin.huluz.activity.dialog.IdInfoDialog;
import com.belnelin.huluz.activity.main.TabsActivity;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.SexListEntity;
import com.belnelin.huluz.entity.SplashEntity;
import com.belnelin.huluz.entity.my.UserEntity;
import com.belnelin.huluz.http.request.RGetTaskTopTodayRequest;
import com.belnelin.huluz.http.request.RGetWxRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.TaskTopTodayResult;
import com.belnelin.huluz.http.result.UserResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {

    private TitleView titleView;
    private LinearLayout firstButton;
    private LinearLayout secondButton;

    /**
     * Name of the screen that opened the login; the value "SplashActivity" makes a successful
     * login go to the main tabs instead of returning a result.
     */
    private String targetView;
    private SplashEntity splashEntity;

    /**
     * Held so that only one error dialog shows at a time; it is set back to null when the dialog
     * is dismissed.
     */
    private IdInfoDialog loginDialog;

    /**
     * Written by the receiver and read in onResume only while wxPending is true.
     */
    private String wxCode = "";

    private boolean wxPending = false;

    private String inviteCode;

    /**
     * Copied from the login response and forwarded to the main screen or the sex screen.
     */
    private boolean isNewUser;

    /**
     * clickCount and lastClickTime drive the hidden logo gesture in onClick.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;

    @Override
    protected void initViews() {

        findViewById(R.id.temp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openUserBaomi(mActivity);
            }
        });

        titleView = (TitleView) findViewById(R.id.title_bar);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        titleView.setTitle("登录");
        titleView.setLeftIcon(true);

        findViewById(R.id.logo).setOnClickListener(this);

        firstButton = (LinearLayout) findViewById(R.id.left_button);
        // The button is 56dp narrower than the screen and keeps a 319:96 ratio; e.g. a 1080 px
        // screen at density 3 gives 1080 - 168 = 912 px wide and 912 * 96 / 319 = 274 px high
        // after integer division.
        int firstButtonWidth = ScreenUtil.getScreenWidth(mActivity) - ScreenUtil.dp2px(mActivity, 56);
        int firstButtonHeight = firstButtonWidth * 96 / 319;
        ScreenUtil.setViewSize(mActivity, firstButton, firstButtonWidth, firstButtonHeight);
        firstButton.setOnClickListener(this);

        findViewById(R.id.yinsi).setOnClickListener(this);
        secondButton = (LinearLayout) findViewById(R.id.right_button);
        secondButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.logo:
                // A tap within 2000 ms of the previous counted tap adds one, a slower tap resets
                // the count to 0. The first tap gives 0, so the 12th quick tap gives 11 and sets
                // account_SIM_OUT.
                long clickTime = System.currentTimeMillis();

                if ((clickTime - lastClickTime) < 2000) {
                    clickCount ++ ;
                } else {
                    clickCount = 0;
                }

                if (clickCount > 10) {
                    mApp.saveBoolean("account_SIM_OUT", true);
                    ToastUtil2.showNonEmptyMessage(mContext, "sim_out");
                    // Returning here skips the lastClickTime update, so further quick taps keep
                    // being compared against the 11th tap's time.
                    return;
                }

                lastClickTime = clickTime;

                break;
            case R.id.left_button:
                requestPhonePermission();
                break;
            case R.id.yinsi:
                // Builds the protocol page URL from TaskDialogHelper's protocol with the type-1
                // request parameters appended.
                String protocolUrl = TaskDialogHelper.getInstance().appendRequestParams(1, TaskDialogHelper.getInstance().getProtocol());
                ActivityNavigator.openHelpPage(mActivity, protocolUrl);
                break;
            case R.id.kefu:
            case R.id.right_button:
                ActivityNavigator.openCustomerService(mActivity);
                break;
        }
    }


    /**
     * Asks only for READ_PHONE_STATE; the WeChat flow starts only when it is granted and a ready
     * SIM, a multi-SIM device or the stored account_SIM_OUT flag is found.
     */
    private void requestPhonePermission() {
        List<PermissionEntity> list = new ArrayList<>();
        PermissionEntity first = new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE);
        list.add(first);
        super.checkPermissions(list, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                if (YdApplication.getInstance().hasReadySim() || YdApplication.getInstance().hasMultiSim(mActivity)
                        || YdApplication.getInstance().getBoolean("account_SIM_OUT", false))
                    sendWxAuth();
                else
                    ToastUtil2.showNonEmptyMessage(mActivity, "请插入SIM卡后再登录");
            }

            @Override
            public void onDenied() {
                ToastUtil2.showNonEmptyMessage(mActivity, "请先开启权限后再登录");
            }
        });
    }
    /**
     * One receiver handles two registrations: the WeChat login action and the battery broadcast.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The login broadcast only stores the code; the login request waits for onResume, so
            // it runs once the activity is back in the foreground.
            if (action.equals("com.belnelin.huluz.action_login_wx")) {
                wxCode = intent.getStringExtra("com.belnelin.huluz.key_data");
                wxPending = true;
            } else if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                // A missing level reads as 0.
                batteryLevel  = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

                //status
                chargingType = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 1);
                // A missing status defaults to 1, which matches none of the listed cases, so
                // chargingStatus becomes empty.
                switch (chargingType) {

                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        chargingStatus = "充电状态";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        chargingStatus = "放电中";
                        break;

                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        chargingStatus = "未充电";
                        break;

                    case BatteryManager.BATTERY_STATUS_FULL:
                        chargingStatus = "电池满";
                        break;

                    default:
                        chargingStatus = "";
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From Android 13 on, the login action is registered as not exported, so only this app's
        // own broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("com.belnelin.huluz.action_login_wx"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("com.belnelin.huluz.action_login_wx"));
        }
        // ACTION_BATTERY_CHANGED is sticky, so this registration delivers the current battery
        // state right away.
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        targetView = getIntent().getStringExtra("com.belnelin.huluz.key_view");
        // Passed on unchanged to the main tabs by gotoMain.
        splashEntity = (SplashEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");

        setContentView(R.layout.activity_login2);

        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerSensor();
    }

    @Override
    protected void onDestroy() {
        // A single unregister removes the receiver from both filters.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before the call so one WeChat code is used for at most one request,
        // even if the activity resumes again.
        if (wxPending) {
            wxPending = false;
            wxLogin(wxCode);
        }
    }


    /**
     * Sends the WeChat code along with the stored inviter, a device id and any clipboard text as
     * the invite code, then routes on the result.
     */
    private void wxLogin(String wxCode) {
        int inviter = mApp.getInviter();

        Logger.error("inviter", inviter + "");

        String deviceId = mApp.getDeviceId_2();

        String clipText = ScreenUtil.getClipboardText(mActivity);
        inviteCode = "";
        // Clipboard text becomes the invite code only when it is not blank and shorter than 1000
        // characters; otherwise an empty string is sent.
        if (StringUtil.isNotBlank(clipText) && clipText.length() < 1000) {
            inviteCode = clipText;
        }

        RGetWxRequest request = new RGetWxRequest(wxCode, inviter, deviceId, inviteCode);
        HttpHelper.sendRequest(request, new JsonResponseHandler(mContext, UserResult.class) {

            @Override
            public void onError() {
                super.onError();
                ToastUtil2.showNonEmptyMessage(mContext, "登录失败..");
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog opened in sendWxAuth, whatever the outcome.
                dismissLoadingDialog();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                UserResult res = (UserResult) result;
                if (res != null) {
                    if (res.isSuccess()) {

                        sendBroadcast(new Intent("com.belnelin.huluz.action_login_changed"));
                        isNewUser = res.data.isNew;

                        UserEntity user = res.data;
                        YdApplication.getInstance().saveUser(user);

                        // Fire-and-forget request; its response goes to the default handler only.
                        HttpHelper.sendRequest(new RGetTaskTopTodayRequest(), new JsonResponseHandler(mActivity, TaskTopTodayResult.class));

                        reportDeviceInfo(null);
                        // When sp_key_sex_activity is not yet set, the sex list is loaded.
                        // Selecting a list opens the sex screen and finishes this one. Hiding it
                        // saves the flag and goes to the main tabs. Dismissing it goes to the main
                        // tabs without saving the flag.
                        if (!YdApplication.getInstance().getBoolean("sp_key_sex_activity", false)) {
                            RequestHelper.loadSexList(mActivity, new SexSelectListener() {
                                @Override
                                public void onShow() {

                                }
                                @Override
                                public void onHide() {
                                    YdApplication.getInstance().saveBoolean("sp_key_sex_activity", true);
                                    gotoMain(splashEntity);
                                }

                                @Override
                                public void onSexSelected(SexListEntity sexList) {
                                    ActivityNavigator.openSex(mActivity, sexList, targetView, isNewUser);
                                    finish();
                                }

                                @Override
                                public void onDismiss() {
                                    gotoMain(splashEntity);
                                }
                            });

                        } else {
                            if (StringUtil.isNotBlank(targetView) && targetView.equals("SplashActivity")) {
                                gotoMain(splashEntity);
                            } else {
                                // In every other case the caller gets RESULT_OK with targetView
                                // echoed back.
                                Intent intent = new Intent();
                                intent.putExtra("com.belnelin.huluz.key_view", targetView);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    } else {
                        // Code 10025 maps to dialog type 1; 10021 and every other code keep type
                        // 0.
                        int errorCode = 0;
                        if (res.code == 10021) {
                        } else if (res.code == 10025) {
                            errorCode = 1;
                        }
                        // An existing dialog is reused, so while it is still held it keeps the
                        // type and message of the failure that created it.
                        if (loginDialog == null)
                            loginDialog = new IdInfoDialog(mActivity, errorCode, res.msg);
                        if (!mActivity.isFinishing() && !loginDialog.isShowing()) {
                            loginDialog.show();
                        }

                        // Dropping the reference on dismiss makes the next failure build a fresh
                        // dialog with the new code and message.
                        loginDialog.setOnDismissListener(dialogInterface -> clearLoginDialog(dialogInterface));
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(mContext, "登录失败.");
                }
            }
        });
    }

    private void clearLoginDialog(DialogInterface dialogInterface) {
        loginDialog = null;
    }

    private void gotoMain(JumpEntity jumpEntity) {

        // A stored is_cpl value of 1 opens the alternative home screen; otherwise TabsActivity
        // gets the jump data and the new-user flag. This activity finishes in both cases.
        if (mApp.getInt("is_cpl", 0) == 1) {
            ActivityNavigator.openCplHome(mActivity);
        } else {
            Intent intent = new Intent(mContext, TabsActivity.class);
            intent.putExtra("com.belnelin.huluz.key_data", jumpEntity);
            intent.putExtra("com.belnelin.huluz.key_login_is_new", isNewUser);
            startActivity(intent);
        }

        finish();
    }

    /**
     * 微信登录
     */
    private void sendWxAuth() {
        // The WeChat app id is not fixed here. loadConfig delivers it as the message for
        // wxShareAppId, and that value is used both to create and to register the API before
        // sending.
        if (TaskDialogHelper.getInstance().isWeChatInstalled(mContext)) {
            loadConfig("wxShareAppId", new LoadingCallback() {
                @Override
                public void onLoadingStart() {

                }

                @Override
                public void onLoadingMessage(String message) {

                    showLoadingDialog(mContext);

                    SendAuth.Req req = new SendAuth.Req();
                    // Requests the user-info scope; the state string is sent with the request.
                    req.scope = "snsapi_userinfo";
                    req.state = "huluz";
                    IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), message);
                    api.registerApp(message);
                    api.sendReq(req);
                }
            });
        } else {
            ToastUtil2.showNonEmptyMessage(mContext, "请先安装微信");
        }
    }
}
