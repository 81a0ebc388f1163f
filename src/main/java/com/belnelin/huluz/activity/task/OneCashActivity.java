/*
 * Shows the one-yuan cash-out screen: it loads the reward steps and cash-out status from the
 * server, cycles through recommended tasks, and submits a one-yuan withdrawal followed by a status
 * check that decides which popup to show. Nothing loads until the phone-state permission is
 * granted, which then triggers onRefresh for both loads. A receiver kept for the activity's
 * lifetime records battery data into BaseActivity fields and reopens the result popup on a video
 * broadcast. The cashing flag, resultMessage and cashStatus are shared between the click handler,
 * the chained request callbacks and refreshResultText.
 */
package com.belnelin.huluz.activity.task;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.account.CashActivity;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.TaskTuiListListener;
import com.belnelin.huluz.adapter.OneCashAdapter;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.task.OneCashItemEntity;
import com.belnelin.huluz.entity.task.OneCashV2Entity;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.ad.RGetCashVideoRequest;
import com.belnelin.huluz.http.request.ad.RGetOneCashCashRequest;
import com.belnelin.huluz.http.request.ad.RGetOneCashV2Request;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.account.CashVideoResult;
import com.belnelin.huluz.http.result.task.OneCashV2Result;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class OneCashActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private TextView tipText, helpText, titleText, commentText, rewardText, additionText;
    private RelativeLayout contentLayout;
    private LinearLayout nextLayout, taskLayout;
    private SimpleDraweeView logoImage;

    private OneCashAdapter rewardAdapter;
    private RecyclerView rewardList;

    private NestedScrollView scrollView;
    private boolean titleBarDark;

    private List<TaskTuiListEntity> tuiList;
    private int tuiIndex;
    private TaskTuiListEntity currentTask;
    private boolean needRefresh;

    private View successPopup;
    private View resultPopup;

    private TextView arrivalText;
    private TextView accountText;
    private View closeView;

    private int cashStatus;
    private String resultMessage;
    private OneCashV2Entity oneCashInfo;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives both actions for the
     * whole life of the activity, not only while it is visible.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Battery changes are a sticky broadcast, so registering delivers the current state at
            // once and the battery fields are filled before any cash request is made.
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                batteryLevel = intent.getIntExtra("level", 0);
                // An unknown or missing status maps to an empty label through the default branch.
                chargingType = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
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
                        break;
                }
            } else if (action.equals("com.belnelin.huluz.action_onecash_video")) {
                refreshResultText();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before setContentView, so a video broadcast that arrives
        // before initViews has run would reach refreshResultText while its views are still null.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction("com.belnelin.huluz.action_onecash_video");
        registerReceiver(statusReceiver, filter);

        setContentView(R.layout.activity_one_cash);
        adType = 7;
        initTtAdManager();
        initDaoSession();
        initViews();

        // Software layering is set on this view before the configured help text is rendered into
        // it.
        TextView yiYuanHelpText = findViewById(R.id.yiYuanHelpText);
        yiYuanHelpText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        com.zzhoujay.richtext.c_2.b_2 builder = com.zzhoujay.richtext.b_2.k(TaskDialogHelper.getInstance().getConfigValue("yiYuantixian1220"));
        // The callback treats its string argument as JSON for a JumpEntity and navigates only when
        // parsing yields an object; it returns true in every case.
        builder.d(new com.zzhoujay.richtext.f.k() {
            @Override
            public boolean a(String url) {
                JumpEntity jumpEntity = JSON.parseObject(url, JumpEntity.class);
                if (jumpEntity != null) {
                    ActivityNavigator.handleJump(context, jumpEntity, "");
                }
                return true;
            }
        });
        builder.c(yiYuanHelpText);

        // Both server loads start only from the permission callback, so the content stays hidden
        // until the user answers the prompt.
        checkPhonePermission();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(statusReceiver);
        super.onDestroy();
    }

    /**
     * A denied permission closes the screen, so no cash flow can run without phone-state access.
     */
    private void checkPhonePermission() {
        List<PermissionEntity> entities = new ArrayList<>();
        entities.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        checkPermissions(entities, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                onRefresh();
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The sensor is registered again on every start, because reportDeviceInfo unregisters it
        // after each report.
        registerSensor();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The return value is discarded, so this lookup has no effect on any field.
        findViewById(R.id.layout_center);

        arrivalText = findViewById(R.id.arrivalText);
        accountText = findViewById(R.id.accountText);

        closeView = findViewById(R.id.closeView);
        closeView.setOnClickListener(this);

        titleView = findViewById(R.id.titleView);
        titleView.setDrakChenjinshiRight(0, true, R.drawable.selector_cjs_dark);
        titleView.setTransStyle();
        titleView.setTitle("");
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openMyTaskRecord(activity);
            }
        });
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.colorSchemePrimary, R.color.colorSchemeAccent);
        refreshLayout.setOnRefreshListener(this);

        tipText = findViewById(R.id.tipText);
        tipText.setSelected(true);
        tipText.setOnClickListener(this);

        // Tapping the next area advances to the following recommended task, wrapping round to the
        // first.
        nextLayout = findViewById(R.id.nextLayout);
        nextLayout.setOnClickListener(this);

        helpText = findViewById(R.id.helpText);
        helpText.setOnClickListener(this);
        // The help text is styled through the shared dialog helper and opens CashActivity when
        // tapped.
        TaskDialogHelper.getInstance().setStrikeText(helpText);

        contentLayout = findViewById(R.id.contentLayout);
        logoImage = findViewById(R.id.logoImage);
        titleText = findViewById(R.id.titleText);
        commentText = findViewById(R.id.commentText);
        taskLayout = findViewById(R.id.taskLayout);
        taskLayout.setOnClickListener(this);
        rewardText = findViewById(R.id.rewardText);
        additionText = findViewById(R.id.additionText);

        // The adapter's items are replaced on each successful info load; the grid layout manager
        // is set there too, because the column count depends on the number of steps returned.
        rewardAdapter = new OneCashAdapter(this, 0);
        rewardList = findViewById(R.id.rewardList);
        rewardList.setHasFixedSize(true);
        rewardList.setAdapter(rewardAdapter);

        successPopup = findViewById(R.id.successPopup);
        resultPopup = findViewById(R.id.resultPopup);
        findViewById(R.id.iKnowImage).setOnClickListener(this);
        findViewById(R.id.closeImage).setOnClickListener(this);
        findViewById(R.id.lookVideoText).setOnClickListener(this);
        findViewById(R.id.lookDetailText).setOnClickListener(this);

        int screenWidth = ScreenUtil.getScreenWidth(activity);
        // The header keeps a 375:292 ratio to the screen width; for example, a width of 1080 gives
        // 1080 * 292 / 375 = 840 after integer division.
        ScreenUtil.setViewSize(activity, findViewById(R.id.topImage), screenWidth, screenWidth * 292 / 375);
        ImageLoader2.load((SimpleDraweeView) findViewById(R.id.topImage), Uri.parse("http://static.example/img/system/one_bg.png"));

        scrollView = findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the status bar height the title bar fades in linearly: with
                // statusBarHeight 60 and scrollY 30, alpha is 30 * 255 / 60 = 127.
                if (scrollY < statusBarHeight) {
                    int alpha = scrollY * 255 / statusBarHeight;
                    // This branch resets the title and status bar on every scroll event below the
                    // threshold, while the branch above switches to the dark style only once,
                    // guarded by titleBarDark.
                    titleBarDark = false;
                    titleView.setTitle("");
                    titleView.setDrakChenjinshiRight(alpha, true, R.drawable.selector_cjs_dark);
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.color_333333).fullScreen(true).init();
                } else {
                    if (!titleBarDark) {
                        titleBarDark = true;
                        titleView.setTitle("一元提现");
                        titleView.setDrakChenjinshiRight(255, false, R.drawable.selector_cjs_light);
                        ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.color_white).fullScreen(true).init();
                    }
                }
            }
        });

        // Kept hidden until loadTuiList receives a non-null list.
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tipText:
                if (oneCashInfo != null) {
                    // Only status 1 starts a withdrawal and status -1 opens the task dialog; any
                    // other status makes the tap do nothing.
                    if (oneCashInfo.status == 1) {
                        cashStatus = 1;
                        cashOut(1);
                    } else if (oneCashInfo.status == -1) {
                        ActivityNavigator.openTaskDialog(activity);
                    }
                }
                break;
            case R.id.nextLayout:
                if (tuiList != null && tuiList.size() > 0) {
                    // With three tasks, index 2 becomes 3, which exceeds size - 1 and wraps to 0.
                    tuiIndex++;
                    if (tuiIndex > (tuiList.size() - 1)) {
                        tuiIndex = 0;
                    }
                    showTask(tuiList.get(tuiIndex));
                }
                break;
            case R.id.taskLayout:
            case R.id.joinImage:
                if (currentTask != null) {
                    // Marks that onResume should reload the task list when the user comes back
                    // from the task.
                    needRefresh = true;
                    ActivityNavigator.handleJumpData(activity, currentTask.jumpData, "");
                }
                break;
            case R.id.iKnowImage:
                successPopup.setVisibility(View.GONE);
                break;
            case R.id.helpText:
                activity.startActivity(new Intent(activity, CashActivity.class));
                break;
            case R.id.closeView:
                onBackPressed();
                break;
            case R.id.closeImage:
            case R.id.lookVideoText:
                // Both controls close the result popup and open the task dialog.
                resultPopup.setVisibility(View.GONE);
                ActivityNavigator.openTaskDialog(activity);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Set to two because two loads start below, and each of their callbacks calls hideLoading.
        pendingRequests = 2;
        loadOneCashInfo();
        loadTuiList();
    }

    /**
     * Guards cashOut against a second tap while a withdrawal or its status check is still running;
     * every exit path of cashOut clears it.
     */
    private boolean cashing;

    private void loadOneCashInfo() {
        RGetOneCashV2Request request = new RGetOneCashV2Request();
        HttpHelper.sendRequest(request, new JsonResponseHandler(this, OneCashV2Result.class) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                OneCashV2Result cashResult = (OneCashV2Result) result;
                if (cashResult != null && cashResult.isSuccess() && cashResult.data != null) {
                    oneCashInfo = cashResult.data;
                    List<OneCashItemEntity> entities = new ArrayList<>();
                    // adDOLogo and reward are read as parallel arrays, so step i shows logo i with
                    // reward i, for example a reward of 0.3 gives "+0.3元".
                    for (int i = 0; i < oneCashInfo.adDOLogo.length; i++) {
                        OneCashItemEntity itemEntity = new OneCashItemEntity();
                        itemEntity.url = oneCashInfo.adDOLogo[i];
                        // logos marked "loked" belong to steps that are still locked
                        itemEntity.status = oneCashInfo.adDOLogo[i].contains("loked") ? 0 : 1;
                        itemEntity.money = "+" + oneCashInfo.reward[i] + "元";
                        entities.add(itemEntity);
                    }
                    // The span count equals the number of steps, so every step sits in a single
                    // row, and scrolling is turned off so the grid stays inside the
                    // NestedScrollView.
                    rewardList.setLayoutManager(new GridLayoutManager(context, entities.size()) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                    });
                    rewardAdapter.replaceAll(entities);
                    // Status 1 gets the cash-out label and every other status gets the go-do-tasks
                    // label, matching the click handling in onClick.
                    if (oneCashInfo.status == 1) {
                        tipText.setText("提现1元");
                    } else {
                        tipText.setText("未满足条件，去做任务");
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(context, getString(R.string.system_error));
                }
            }
        });
    }

    private void cashOut(final int cashNumber) {
        if (cashing) {
            return;
        }
        cashing = true;
        // The cash request is sent only from onLoadingStart; if device reporting ends with
        // onLoadingMessage instead, the flag is cleared and nothing is sent.
        reportDeviceInfo(new LoadingCallback() {

            @Override
            public void onLoadingMessage(String message) {
                cashing = false;
            }

            @Override
            public void onLoadingStart() {
                showLoadingDialog(context);
                RGetOneCashCashRequest request = new RGetOneCashCashRequest(cashNumber);
                HttpHelper.sendRequest(request, new JsonResponseHandler(activity, BaseResult.class) {

                    // Set just before the status request is sent, so this handler's onFinish
                    // leaves the dialog and the cashing flag to the status handler's onFinish
                    // instead of releasing them early.
                    private boolean statusPending;

                    @Override
                    public void onResultReceived(BaseResult result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                // Other screens listening for finance changes are told the balance
                                // moved before the status check runs.
                                sendBroadcast(new Intent("com.belnelin.huluz.action_finance_changed"));
                                resultMessage = result.msg;
                                // The status request reuses the same cash amount; its second
                                // argument is passed unchanged.
                                final RGetCashVideoRequest orderStatusRequest = new RGetCashVideoRequest(cashNumber, 5);
                                statusPending = true;
                                HttpHelper.sendRequest(orderStatusRequest, new JsonResponseHandler(activity, CashVideoResult.class) {

                                    @Override
                                    public void onResultReceived(BaseResult result) {
                                        CashVideoResult videoResult = (CashVideoResult) result;
                                        if (videoResult != null && videoResult.isSuccess()) {
                                            // When a video is to be shown, the server text is
                                            // toasted and the result popup is skipped; the popup
                                            // appears later when the video broadcast reaches the
                                            // receiver.
                                            if (videoResult.data != null && videoResult.data.popVideo) {
                                                ToastUtil2.showLong(activity, videoResult.data.context);
                                                dismissLoadingDialog();
                                                onRefresh();
                                                return;
                                            }
                                        }
                                        // With no video to show, the result popup is shown at once
                                        // from resultMessage, and an error from the status request
                                        // takes the same path.
                                        onRefresh();
                                        refreshResultText();
                                    }

                                    @Override
                                    public void onError() {
                                        super.onError();
                                        onRefresh();
                                        refreshResultText();
                                    }

                                    @Override
                                    public void onFinish() {
                                        dismissLoadingDialog();
                                        cashing = false;
                                    }
                                });
                            } else {
                                // A refused withdrawal reloads the data so the button label and
                                // steps reflect the server's current state, then shows the server
                                // message.
                                onRefresh();
                                ToastUtil2.showNonEmptyMessage(context, result.msg);
                            }
                        } else {
                            ToastUtil2.showNonEmptyMessage(context, getString(R.string.system_error));
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (!statusPending) {
                            dismissLoadingDialog();
                            cashing = false;
                        }
                    }
                });
            }
        });
    }

    /**
     * cashStatus 3 shows the success popup; otherwise a non-blank resultMessage opens the result
     * popup, choosing the account name by matching fixed substrings and falling back to showing
     * the raw message.
     */
    private void refreshResultText() {
        if (cashStatus == 3) {
            successPopup.setVisibility(View.VISIBLE);
        } else if (StringUtil.isNotBlank(resultMessage)) {
            resultPopup.setVisibility(View.VISIBLE);
            if (resultMessage.contains("微信账户中")) {
                arrivalText.setText("已发放至您的");
                accountText.setText("微信账户");
            } else if (resultMessage.contains("支付宝账户中")) {
                arrivalText.setText("已发放至您的");
                accountText.setText("支付宝账户");
            } else {
                arrivalText.setText(resultMessage);
            }
        } else {
            // With no message, only the default texts are set and neither popup is made visible.
            arrivalText.setText("已发放至您的");
            accountText.setText("微信账户");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the task list is reloaded here, not the cash-out info, and the flag is cleared
        // first so the next resume does not reload again.
        if (needRefresh) {
            needRefresh = false;
            loadTuiList();
        }
    }

    /**
     * A null list leaves the content hidden and the previous task state unchanged; a non-null list
     * makes the content visible.
     */
    private void loadTuiList() {
        RequestHelper.loadTaskTuiList(activity, new TaskTuiListListener() {
            @Override
            public void onTaskTuiListLoaded(List<TaskTuiListEntity> list) {
                hideLoading();
                if (list != null) {
                    contentLayout.setVisibility(View.VISIBLE);
                    tuiList = list;
                    // A non-null list must hold at least one task. The view and tuiIndex reset to
                    // the first task.
                    tuiIndex = 0;
                    showTask(tuiList.get(0));
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void showTask(TaskTuiListEntity task) {
        currentTask = task;
        // With an addition the shown reward is reward plus addition, and the addition is also
        // listed separately; with no addition the raw reward is concatenated unformatted.
        if (currentTask.step.addition > 0) {
            additionText.setVisibility(View.VISIBLE);
            rewardText.setText("+" + StringUtil.formatFloatGrouped(currentTask.step.reward + currentTask.step.addition, 2) + "元");
            additionText.setText("奖励卡已+" + StringUtil.formatFloatGrouped(currentTask.step.addition, 2));
        } else {
            additionText.setVisibility(View.GONE);
            rewardText.setText("+" + currentTask.step.reward + "元");
        }
        // A blank logo, title or comment leaves whatever the previous task put in that view, so
        // switching tasks does not clear those fields.
        if (StringUtil.isNotBlank(currentTask.logo)) {
            ImageLoader2.load(logoImage, Uri.parse(currentTask.logo));
        }
        if (StringUtil.isNotBlank(currentTask.title)) {
            titleText.setText(currentTask.title);
        }
        if (StringUtil.isNotBlank(currentTask.step.comment)) {
            commentText.setText(currentTask.step.comment);
        }
    }
}
