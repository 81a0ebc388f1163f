/*
 * Runs one search-and-try task page. The task detail is fetched by id after the permission and
 * user checks. It is then drawn into the header, price, medal label and step list. After that,
 * broadcasts whose status extra (0, 1 or 2) picks a step action in handleStatus drive the page.
 * Taking the task sends a receive request, copies the search term, binds a foreground-app listener
 * service and a floating icon service, and opens the market or an ad page. checkPackageStatus
 * takes the package now on top and, while it is the task app, asks the server for time credit
 * until the server reports completion. That marks the reward for the next onResume. showStatus on
 * the task entity is the shared state: -2 allows receiving, 1 runs the timer and step actions, and
 * 3 blocks further actions.
 */
package com.belnelin.huluz.activity.task;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.ProgressListener;
import com.belnelin.huluz.activity.callback.ReadyListener;
import com.belnelin.huluz.activity.callback.TicketListListener;
import com.belnelin.huluz.activity.dialog.ConfirmDialog3;
import com.belnelin.huluz.activity.popupwindow.ActionPopup;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.entity.AsoTimeAdd;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.ad.RGetTaskAsoDetailRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskAsoDetailTimeRequest;
import com.belnelin.huluz.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.ReceiveTaskResult;
import com.belnelin.huluz.http.result.task.TaskAsoDetailTimeResult;
import com.belnelin.huluz.http.result.task.TaskCpaDetailResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.service.AsoIconService;
import com.belnelin.huluz.service.OpenAppListenService;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.TaskUploadItemsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情页面
 * */
public class DetailAsoTaskActivity extends BaseActivity
        implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Detail from the last successful detail request, null until then; most handlers check it
     * before acting. Its showStatus is changed locally: 1 after receiving, 3 when the server
     * reports completion, -2 after a failed time request, and -1 through markStatusUnknown.
     */
    private TaskEntity taskEntity;
    private LinearLayout headerLayout;
    private ImageView headerImage;
    /**
     * Scroll offset, set to the status bar height, at which the title bar becomes fully opaque.
     */
    private int scrollThreshold;
    /**
     * True once the title bar has switched to the opaque style. It keeps that switch and its
     * ImmersionBar reset from running again on every scroll event past the threshold.
     */
    private boolean titleDark;
    private NestedScrollView scrollView;
    private TaskUploadItemsView uploadItemsView;
    private LinearLayout helpLayout;
    private LinearLayout timeLayout;
    /**
     * Teaching link for the task's aimType. The help row is shown only when this is non-blank, and
     * its click does nothing otherwise.
     */
    private String aimLink;
    /**
     * Guards against opening a second give-up dialog from the popup.
     */
    private boolean dialogShowing;

    private ActionPopup taskPopupWindow;

    /**
     * Last step index received through the change-status broadcast. It is kept so handleStatus can
     * be run again with it after the user grants overlay and usage access in Settings.
     */
    private int pendingStatus;
    private LinearLayout errorLayout;

    /**
     * Set when the time request reports completion. onResume consumes it once to load today's
     * tickets and open the reward dialog.
     */
    private boolean rewardPending;
    private ServiceConnection asoIconConnection;
    private ServiceConnection openAppListenConnection;
    /**
     * Set in every onPause and cleared in the next onResume, which then hides the floating icon.
     * The start broadcast reads it to decide whether to show an icon that is already running.
     */
    private boolean wasPaused;
    /**
     * Filled only when the icon service connection calls back, which happens asynchronously after
     * bindService. Calls made just after binding find it null and do nothing.
     */
    private AsoIconService.LocalBinder asoIconBinder = null;
    private OpenAppListenService.LocalBinder openAppListenBinder = null;
    private Intent asoIconIntent = null;
    private Intent openAppListenIntent = null;
    /**
     * Whether the previous checkPackageStatus call saw the task app on top. Comparing it with the
     * current package tells leaving the app apart from entering it.
     */
    private boolean packageMatched;
    /**
     * Set once the server reports the trial complete. It stops further time requests and the
     * early-leave toasts.
     */
    private boolean taskFinished;
    /**
     * Task id from the launching intent, 0 when the extra is absent. It is used for the detail,
     * time and give-up requests.
     */
    private int taskId;
    private LinearLayout asoPriceLayout;
    private TextView asoPriceText, cardTypeText;
    /**
     * From API 33 the receiver is registered with this flag, so broadcasts from other apps are not
     * delivered to it.
     */
    private static final int RECEIVER_NOT_EXPORTED_FLAG = Context.RECEIVER_NOT_EXPORTED;
    /**
     * The receiver is registered before anything loads, so step broadcasts are caught for the
     * page's whole life; onDestroy unregisters it. The detail request itself waits until
     * requestPermissions succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        setContentView(R.layout.activity_detail_aso_task);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_to_aso_star_service");
        intentFilter.addAction("action_to_aso_stop_service");
        intentFilter.addAction("action_to_aso_change_status");
        intentFilter.addAction("action_to_aso_copy_content");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, intentFilter, RECEIVER_NOT_EXPORTED_FLAG);
        } else {
            registerReceiver(statusReceiver, intentFilter);
        }
        // The configured interval replaces refreshIntervalSeconds only when non-blank.
        // Integer.valueOf throws NumberFormatException on a non-numeric value, which would abort
        // onCreate.
        if(StringUtil.isNotBlank(TaskDialogHelper.getInstance().getConfigValue("cpaInteSecond"))){
            refreshIntervalSeconds = Integer.valueOf(TaskDialogHelper.getInstance().getConfigValue("cpaInteSecond"));
        }
        initViews();
        requestPermissions();
    }

    /**
     * timerHandler loses all queued callbacks, so no delayed message reaches the destroyed page.
     * closeAsoIcon needs asoIconBinder, so it runs before the connections are unbound. Each
     * connection is unbound only if startAsoIcon or startOpenAppListen created one.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(statusReceiver);
        Logger.error("service取消了","ddddddd"+System.currentTimeMillis());
        super.onDestroy();
        timerHandler.removeCallbacksAndMessages(null);
        closeAsoIcon();
        if(asoIconConnection!=null){
            Logger.error("service取消了","asoIconServiceConn"+System.currentTimeMillis());
            unbindService(asoIconConnection);
        }else {
            Logger.error("service取消了","asoIconServiceConn =null"+System.currentTimeMillis());

        }
        if(openAppListenConnection!=null){
            unbindService(openAppListenConnection);
            Logger.error("service取消了","asoOpenAppListenServiceConn"+System.currentTimeMillis());

        }else{
            Logger.error("service取消了","asoOpenAppListenServiceConn =null"+System.currentTimeMillis());
        }
    }
/**
 * Handles four actions. Start: with a loaded task and no running icon service, it starts the
 * countdown, opens the market or app with the search term, and binds the icon service. Without a
 * task it hides the icon. Stop hides the icon. Change-status stores the step index (default 0) and
 * passes it to handleStatus. Copy puts the search term on the clipboard only when it is non-blank.
 */
private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("action_to_aso_star_service")) {
            if(taskEntity!=null) {
                if (!AsoIconService.running) {
                    startCountdownTimer();
                    Logger.error("调用了开启计时","调用了开启计时"  );
                    TaskDialogHelper.getInstance().openMarketOrApp(mActivity, taskEntity.marketPackageId, taskEntity.copyContent);
                    startAsoIcon();
                    Logger.error("调用了显示悬浮111","111"  );
                } else {
                    // With the icon service already running, the icon is shown again (stopAsoIcon
                    // calls showIcon), but only if the page has been paused since its last resume.
                    if (wasPaused) {
                            stopAsoIcon();
                    }
                    Logger.error("调用了显示悬浮------",""  +wasPaused);
                    Logger.error("调用了显示悬浮222","222"  );
                }
            }else{
                closeAsoIcon();
                Logger.error("调用了关闭悬浮333","333"  );
            }
        } else if (intent.getAction().equals("action_to_aso_stop_service")) {
            closeAsoIcon();
            Logger.error("调用了关闭悬浮444","444"  );
        } else if (intent.getAction().equals("action_to_aso_change_status")) {
            pendingStatus = intent.getIntExtra("com.belnelin.huluz.key_data", 0);
            handleStatus(pendingStatus);
        } else if (intent.getAction().equals("action_to_aso_copy_content")) {
            if(taskEntity!=null && StringUtil.isNotBlank(taskEntity.copyContent)) {
                // A clipboard failure is printed and swallowed, so the toast is skipped but the
                // receiver keeps running.
                try {
                    ScreenUtil.copyToClipboard(taskEntity.copyContent, mActivity);
                    ToastUtil2.showNonEmptyMessage(mActivity,"搜索词已自动复制，请前往搜索下载～");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
};

    /**
     * Asks for phone-state and storage-write access. On grant the page loads through onRefresh; on
     * refusal the activity finishes, so the detail is never requested without both.
     */
    private void requestPermissions(){
        List<PermissionEntity> list = new ArrayList<>();
        list.add(new PermissionEntity("读取手机状态",Manifest.permission.READ_PHONE_STATE));
        list.add(new PermissionEntity("读写文件",Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.checkPermissions(list, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                onRefresh();
            }

            @Override
            public void onDenied() {
                Logger.error("aaaa没有权限退出","qqq");
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        errorLayout = findViewById(R.id.ll_error);
        asoPriceLayout = findViewById(R.id.ll_asoPrice);
        asoPriceText = findViewById(R.id.tv_asoPrice);
        helpLayout = findViewById(R.id.ll_help);
        helpLayout.setOnClickListener(this);
        // 初始化弹层
        wideWidth = screenWidth - ScreenUtil.dip2px(mActivity, 198);
        narrowWidth = screenWidth - ScreenUtil.dip2px(mActivity, 50);
        overlayView = findViewById(R.id.ll_dialog);
        closeImage = findViewById(R.id.iv_topup);
        overlayLayoutA = findViewById(R.id.rl_aso_permission);
        overlayLayoutB = findViewById(R.id.rl_comfrim);
        usageTipText = findViewById(R.id.tv_gotoperission);
        overlayTipText = findViewById(R.id.tv_goto_aso_task);
        usageTipText.setOnClickListener(this);
        overlayTipText.setOnClickListener(this);
        ScreenUtil.setViewSize(mActivity, closeImage, wideWidth, wideWidth*21/179);
        ScreenUtil.setViewSize(mActivity, overlayLayoutA, narrowWidth, narrowWidth*200/325);
        ScreenUtil.setViewSize(mActivity, overlayLayoutB, narrowWidth, narrowWidth*200/325);
        moneyText = findViewById(R.id.tv_price);
        cardTypeText = findViewById(R.id.tv_card_type);
        titleText = findViewById(R.id.tv_title);
        // The card type label, time row and status text start hidden. loadTaskDetail shows the
        // label when the task has steps, and refreshStatusView shows the time row only for
        // showStatus 1.
        cardTypeText.setVisibility(View.GONE);
        timeLayout = findViewById(R.id.ll_time);
        timeText = findViewById(R.id.tv_time);
        timeLayout.setVisibility(View.GONE);
        statusText = findViewById(R.id.tv_status);
        statusText.setVisibility(View.GONE);
        statusText.setOnClickListener(this);
        titleView = findViewById(R.id.titleView);
        titleView.setTitle("");
        titleView.setRightVisibility(true);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleView.rotateArrow(true);
                showPopup(titleView.getRightView());
            }
        });
        // The title bar starts fully transparent (alpha 0) over the header image.
        titleView.setDrak2(0, true);
        titleView.setTransStyle();

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        swipeRefreshLayout.setOnRefreshListener(this);

        headerLayout = findViewById(R.id.mainLayout);
        headerImage = findViewById(R.id.headImg);
        int width = ScreenUtil.getScreenWidth(mActivity);
        // The header keeps a 375:135 ratio of screen width. For example, 1080 px wide gives
        // 1080*135/375 = 388 px high after integer division.
        int height = width * 135 / 375;
        ScreenUtil.setViewSize(mActivity, headerImage, width, height);
        scrollThreshold = statusBarHeight;
        int padding = ScreenUtil.dip2px(mActivity, 22);
        // The header's top is padded by the status bar height plus 22 dp, under the transparent
        // title bar.
        headerLayout.setPadding(0, scrollThreshold + padding, 0, 0);

        scrollView = findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the threshold, alpha = scrollY*255/scrollThreshold; threshold 72 and
                // scrollY 36 give 127. The title stays empty and the status bar font white. Past
                // it, the bar goes opaque at 255 with the task title and a dark font. titleDark
                // keeps that branch from repeating until the user scrolls back above.
                if (scrollY < scrollThreshold) {
                    int alpha = scrollY * 255 / scrollThreshold;
                    titleDark = false;
                    titleView.setDrak2(alpha, true);
                    titleView.setTitle("");
                    ImmersionBar.with(mActivity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                } else if (!titleDark) {
                    titleDark = true;
                    titleView.setDrak2(255, false);
                    if(taskEntity!=null) {
                        titleView.setTitle(taskEntity.title);
                    }
                    ImmersionBar.with(mActivity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                }
            }
        });
        uploadItemsView = findViewById(R.id.uploadView);
        // Both callbacks go to the step list view.
        uploadItemsView.setFlowListener(flowListener, emptyFlowListener);
    }

    /**
     * Ignores every flow event except errors, which it only toasts.
     */
    private TaskCallback emptyFlowListener = new TaskCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onData(String flowName, String submit) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(String msg) {
            ToastUtil2.showNonEmptyMessage(mContext, msg);
        }
    };

    /**
     * Ties the loading indicator to the flow: onStart dismisses it, onComplete shows it, and
     * onError toasts and dismisses it.
     */
    private TaskCallback flowListener = new TaskCallback() {
        @Override
        public void onStart() {
            dismissLoading();
        }

        @Override
        public void onData(String flowName, String submit) {

        }

        @Override
        public void onComplete() {
            showLoading(mContext);
        }

        @Override
        public void onError(String msg) {
            ToastUtil2.showNonEmptyMessage(mContext, msg);
            dismissLoading();
        }
    };

    // 领取任务
    private void receiveTask() {
        // Needs a loaded taskEntity, since adId is read from it unguarded. onFinish dismisses this
        // loading indicator on every outcome. A server refusal toasts its message, and a null
        // result or network error toasts a fixed string.
        showLoading(mContext);
        HttpHelper.sendRequest(new RReceiveUploadTaskRequest(taskEntity.adId),
                new JsonResponseHandler(mContext, ReceiveTaskResult.class) {
                    @Override
                    public void onResultReceived(BaseResult result) {
                        ReceiveTaskResult myResult = (ReceiveTaskResult) result;
                        if(myResult!=null){
                            if(myResult.isSuccess()){
                                // On success the status becomes 1, and remainTime is taken from
                                // the response when present, before refreshStatusView queues the
                                // per-second message. Then the search term is copied and the
                                // app-listen service bound. If the market package is installed, it
                                // is opened and the icon bound; otherwise the ad page opens. The
                                // countdown starts either way.
                                taskEntity.showStatus = 1;
                                if(myResult.data!=null){
                                    remainTime = myResult.data.remainTime;
                                }
                                refreshStatusView();
                                ScreenUtil.copyToClipboard(taskEntity.copyContent, mActivity);
                                startOpenAppListen();
                                if(TaskDialogHelper.getInstance().isPackageInstalled(mActivity,taskEntity.marketPackageId)) {
                                    TaskDialogHelper.getInstance().openMarketOrApp(mActivity, taskEntity.marketPackageId, taskEntity.copyContent);
                                    startAsoIcon();
                                    Logger.error("调用了显示悬浮开始","开始" );
                                }else {
                                    ActivityNavigator.openAsoAd(mActivity, taskEntity);
                                }
                                startCountdownTimer();
                            }else{
                                ToastUtil2.showNonEmptyMessage(mContext, result.msg);
                            }
                        }else {
                            ToastUtil2.showNonEmptyMessage(mContext, getString(R.string.err0));
                        }

                    }

                    @Override
                    public void onError() {
                        ToastUtil2.showNonEmptyMessage(mContext, getString(R.string.err1));
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }
                });
    }

    /**
     * The overlay settings screen is opened with request code 4047, which onActivityResult checks.
     * The help row opens the teaching page only when aimLink is non-blank.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_gotoperission:
                openUsageAccessSettings(mActivity);
                break;
            case R.id.tv_goto_aso_task:
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), 4047);
                break;
            case R.id.ll_help:
                if(StringUtil.isNotBlank(aimLink)){
                    ActivityNavigator.openHelpPage(mActivity,aimLink);
                }
                break;
        }
    }

    // 显示更多选项的弹出层
    private void showPopup(View view) {
        // Creates and shows the popup only when none exists, so a tap while it is open does
        // nothing. The dismiss listener restores full brightness, clears the field and turns the
        // arrow back, so the next tap builds a new popup.
        if (taskPopupWindow == null) {
            taskPopupWindow = new ActionPopup(mActivity, popupClickListener, true);
            taskPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT,
                    ScreenUtil.dip2px(mActivity, 10),
                    ScreenUtil.dip2px(mActivity, 44 + 24));
            taskPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    taskPopupWindow.dimActivity(mActivity, 1f);
                    taskPopupWindow.dismiss();
                    taskPopupWindow = null;
                    titleView.rotateArrow(false);
                }
            });
        }
    }

    /**
     * Every item first closes the popup the same way the dismiss listener does, then acts on its
     * id. The teaching item reads taskEntity.aimType, so it needs a loaded task. The give-up
     * confirmation sends requestForgetTask(taskId) from its ready callback.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            taskPopupWindow.dimActivity(mActivity, 1f);
            taskPopupWindow.dismiss();
            taskPopupWindow = null;
            titleView.rotateArrow(false);
            switch (v.getId()) {
                case R.id.tv_teachtask:
                    ActivityNavigator.openAnswerWeb(mActivity, YdApplication.getInstance().getTeachVideo(taskEntity.aimType));
                    break;
                case R.id.tv_giveup:
                    if(dialogShowing){
                        return;
                    }
                    dialogShowing = true;
                    ConfirmDialog3 confirmImageDialog = new ConfirmDialog3(mActivity, new ReadyListener() {
                        @Override
                        public void onClick() {
                        }

                        @Override
                        public void onReady() {
                            requestForgetTask(taskId);
                        }
                    });

                    // The dialog is shown only while the activity is not finishing; its title and
                    // content are set after show().
                    if (!mActivity.isFinishing()) {
                        if (!confirmImageDialog.isShowing()) {
                            confirmImageDialog.show();
                            confirmImageDialog.setTitle("要狠心放弃吗？");
                            confirmImageDialog.setContent("任务份数有限，放弃后可能无法再次参与，请勿随意放弃！");
                        }
                    }
                    dialogShowing = false;
                    break;
                case R.id.tv_customerservice:
                    ActivityNavigator.openCustomerService(mActivity);
                    break;
            }
        }
    };

    // 获取任务详情数据
    private void loadTaskDetail() {
        // A failed or empty response toasts and returns, leaving the previous taskEntity in place.
        // onFinish ends the refresh indicator on every outcome. On success the entity replaces
        // taskEntity and supplies remainTime before refreshStatusView, the logo, title, price,
        // medal label and step list are updated.
        HttpHelper.sendRequest(new RGetTaskAsoDetailRequest(taskId), new JsonResponseHandler(mActivity, TaskCpaDetailResult.class) {

            @Override
            public void onResultReceived(BaseResult result) {
                TaskCpaDetailResult myResult = (TaskCpaDetailResult) result;
                if(myResult==null || !myResult.isSuccess()){
                    ToastUtil2.showNonEmptyMessage(mContext,"操作失败");
                    return;
                }
                if(myResult.data!=null){
                    taskEntity = myResult.data;
                    aimLink = YdApplication.getInstance().getTeachVideo(taskEntity.aimType);
                    if(StringUtil.isNotBlank(aimLink)){
                        helpLayout.setVisibility(View.VISIBLE);
                    }else {
                        helpLayout.setVisibility(View.GONE);
                    }
                }else{
                    ToastUtil2.showNonEmptyMessage(mContext,"操作失败");
                    return;
                }
                Logger.error("da打印时------",""+taskEntity.showStatus);
                TaskDialogHelper.getInstance().setDinTypeface(mActivity,moneyText);
                remainTime = taskEntity.remainTime;
                refreshStatusView();
                Uri logoUri = Uri.parse(taskEntity.logo);
                SimpleDraweeView taskImage = findViewById(R.id.sdv_task_img);
                ImageLoader2.load(taskImage, logoUri);
                titleText.setText(taskEntity.title);
                // The card bonus cardPrice arrives asynchronously and is added to the first step's
                // reward, so it is loaded only when the task has a first step. The layout is shown
                // only for cardPrice > 0.
                if(taskEntity.adSteps!=null && taskEntity.adSteps.size()>0){
                TaskDialogHelper.getInstance().loadCardPrice(mActivity,taskEntity.adSteps.get(0).stepType,new ProgressListener() {
                    @Override
                    public void onProgressChanged(boolean isShowCard, float cardPrice) {
                        Logger.error("aso金额---",""+cardPrice);
                        if(cardPrice>0){
                            asoPriceLayout.setVisibility(View.VISIBLE);
                            asoPriceText.setText("奖励卡已+"+ StringUtil.formatFloatGrouped(cardPrice,1));
                        }else {
                            asoPriceLayout.setVisibility(View.GONE);
                        }
                        try {
                        Logger.error("aso金额aaaa---tvPrice",""+taskEntity.adSteps.get(0).reward);
                       // The shown price is the first step's reward plus the card bonus, formatted
                       // to two decimals.
                       String tvPrice = StringUtil.formatFloatGrouped(taskEntity.adSteps.get(0).reward+cardPrice,2);

                        // A string longer than 6 characters loses everything from its last dot:
                        // "1234.50" (7 characters) becomes "1234", while "123.50" (6 characters)
                        // keeps its decimals. An exception here still shows the error layout.
                        if(tvPrice.length()>6 && tvPrice.contains(".")){
                            tvPrice = tvPrice.substring(0,tvPrice.lastIndexOf("."));
                        }
                            Logger.error("aso金额---tvPrice",""+tvPrice);
                            moneyText.setText(""+tvPrice);
                            // errorLayout is made visible here, in the catch branch and in onError
                            // alike.
                            errorLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                }

                if(taskEntity.adSteps!=null && taskEntity.adSteps.size()>0){
                    cardTypeText.setVisibility(View.VISIBLE);
                    // Step types 0, 1 and 2 get the gold, silver and bronze labels, and any other
                    // value also gets bronze.
                    switch (taskEntity.adSteps.get(0).stepType){
                        case 0:
                            cardTypeText.setText("金牌");
                            break;
                        case 1:
                            cardTypeText.setText("银牌");
                            break;
                        case 2:
                            cardTypeText.setText("铜牌");
                            break;
                        default:
                            cardTypeText.setText("铜牌");
                            break;
                    }
                    // The step list receives the task, an items callback that does nothing, and
                    // the literal 1.
                    uploadItemsView.setAsoStepEntity(taskEntity,  new TaskUploadItemsView.ItemsLoadListener() {
                        @Override
                        public void onItemsLoaded(List<TaskUploadItemEntity> items) {

                        }
                    },1);
                }
            }

            @Override
            public void onError() {
                errorLayout.setVisibility(View.VISIBLE);
                ToastUtil2.showNonEmptyMessage(mContext,"操作失败.");
            }

            @Override
            public void onFinish() {
                finishRefresh();
            }
        });
    }
    /**
     * When a task is loaded, topPackageName must be non-null, because equals is called on it
     * before the later blank check. Example: the previous call saw the task app and this one sees
     * another package, so before completion the "time not up" toast appears. A second call on
     * another package shows nothing, since packageMatched is now false.
     */
    public void checkPackageStatus(String topPackageName){
        if(taskEntity!=null) {
            Logger.error("aso---------",  (topPackageName.equals(taskEntity.packageId) == false)+"||"+ packageMatched);
            if (!taskFinished &&  (topPackageName.equals(taskEntity.packageId) == false) &&packageMatched) {
                ToastUtil2.showNonEmptyMessage(mActivity,"时间还没到，再试玩一会儿吧~");
            }else if(!taskFinished && topPackageName.equals(taskEntity.packageId)){
                // Arriving at the task app when the previous call did not see it gives the "try as
                // required" toast.
                if(packageMatched==false){
                    ToastUtil2.showNonEmptyMessage(mActivity,"请按要求试玩~");
                }
            }
            if(topPackageName.equals(taskEntity.packageId)){
                packageMatched = true;
            }else{
                packageMatched= false;
            }
        }
        if(taskEntity!=null) {
            Logger.error("打印接口信息",topPackageName+"---"+taskEntity.packageId+"----"+taskEntity.showStatus+"---"+(!taskFinished));
        }
        // A time request goes out only while the task app is on top, both names are non-blank, the
        // status is neither 3 nor -2, and the trial is not finished. Each qualifying call sends
        // one request carrying refreshIntervalSeconds, so how often this method is called sets how
        // often time is reported.
        if(taskEntity!=null && StringUtil.isNotBlank(topPackageName) &&StringUtil.isNotBlank(taskEntity.packageId) && topPackageName.equals(taskEntity.packageId)){
            if(taskEntity.showStatus != 3  && taskEntity.showStatus != -2 && !taskFinished){
                HttpHelper.sendRequest(new RGetTaskAsoDetailTimeRequest(taskId,refreshIntervalSeconds,null), new JsonResponseHandler(mContext, TaskAsoDetailTimeResult.class) {
                    @Override
                    public void onResultReceived(BaseResult result) {
                        TaskAsoDetailTimeResult myResult  = (TaskAsoDetailTimeResult) result;
                        if(myResult!=null && myResult.isSuccess()) {
                            AsoTimeAdd data = myResult.data;
                            if(data!=null){
                                // Status 1 finishes the trial: it sets the flags, moves the status
                                // to 3 and hides the icon. Any other status toasts the remaining
                                // seconds, formatted.
                                if(data.status==1){
                                    taskFinished = true;
                                    rewardPending = true;
                                    ToastUtil2.showMessage(mActivity,"任务已完成，奖励已发放～");
                                    taskEntity.showStatus = 3;
                                    refreshStatusView();
                                    closeAsoIcon();
                                }else{
                                    String timeStr = TimeUtils.formatDuration(data.remainderSec);
                                    ToastUtil2.showNonEmptyMessage(mActivity,"任务体验剩余时间：" + timeStr);
                                }
                            }else {
                                Logger.error("任务后台返回","任务后台返回"  );
                                // Null data or an unsuccessful result with a result object toasts
                                // the server message and sets the status to -2. It also removes
                                // queued 10001, 10002 and 10003 messages. Because the status is no
                                // longer 1, refreshStatusView will not requeue 10003. A null
                                // result changes nothing.
                                if (myResult != null) {
                                    ToastUtil2.showNonEmptyMessage(mActivity, myResult.msg);
                                    taskEntity.showStatus = -2;
                                    refreshStatusView();
                                    timerHandler.removeMessages(10001);
                                    timerHandler.removeMessages(10002);
                                    timerHandler.removeMessages(10003);
                                }
                            }
                        }else{
                            Logger.error("任务后台返回","任务后台返回"  );
                            if(myResult!=null) {
                                ToastUtil2.showNonEmptyMessage(mActivity, myResult.msg);
                                taskEntity.showStatus = -2;
                                refreshStatusView();
                                timerHandler.removeMessages(10001);
                                timerHandler.removeMessages(10002);
                                timerHandler.removeMessages(10003);
                            }
                        }


                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError() {
                        ToastUtil2.showNonEmptyMessage(mContext,"操作失败.");
                    }
                });
            }
        }
    }
    /**
     * Marks the page as paused, so the next onResume hides the floating icon.
     */
    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    public void onRefresh() {
        // The page resets to 1. The detail is requested only after checkTaskUserWithError reports the loading
        // start.
        pageIndex = 1;
        checkTaskUserWithError(taskId, new LoadingCallback() {
            @Override
            public void onLoadingMessage(String msg) {

            }

            @Override
            public void onLoadingStart() {
                loadTaskDetail();
            }
        });
    }

    /**
     * refreshStatusView runs on every resume, which requeues the per-second message only for
     * status 1. The reward flag is consumed once and needs a non-empty adSteps. The dialog gets
     * tomorrow's ticket count and vouchers when present, or 0f and null otherwise. A pause since
     * the last resume then hides the floating icon.
     */
    @Override
    protected void onResume() {
        super.onResume();
       refreshStatusView();
        if (taskEntity != null && rewardPending ) {
            rewardPending = false;
            Logger.error("奖励已发放1",""+System.currentTimeMillis());
            TaskDialogHelper.getInstance().loadCardToday(mActivity, taskEntity.adSteps.get(0).stepId, new TicketListListener() {
                @Override
                public void onTicketsLoaded(boolean success, List<TicketEntity> tickets, boolean more, CardTomorrowEntity tomorrowTicket) {
                    if (tomorrowTicket != null) {
                        ActivityNavigator.openAsoDialog(mActivity, taskEntity.adSteps, 0, tomorrowTicket.num, tickets, tomorrowTicket.adVouchers);
                    } else {
                        ActivityNavigator.openAsoDialog(mActivity, taskEntity.adSteps, 0, 0f, tickets, null);
                    }
                }
            });
        }
        if(wasPaused){
            wasPaused = false;
            Logger.error("调用了生命周期关闭悬浮","8888"  );
            closeAsoIcon();
        }
    }

    /**
     * Both branches hide the icon through the binder when bound; only the branch for a stopped
     * service wraps the call in try. Before the connection callback arrives, this does nothing.
     */
    public void closeAsoIcon() {
        if(AsoIconService.running) {
            Logger.error("调用了生命周期关闭悬浮","closeAsoIconWindodsk开启"  );
            if (asoIconBinder != null) {
                Logger.error("调用了生命周期关闭悬浮","绑定开启"  );
                asoIconBinder.getService().hideIcon();
            }
        }else {
            try {
                Logger.error("调用了生命周期关闭悬浮", "closeAsoIconWindodsk开启");
                if (asoIconBinder != null) {
                    Logger.error("调用了生命周期关闭悬浮", "绑定开启");
                    asoIconBinder.getService().hideIcon();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Binds the icon service with the task as an extra, only when the service is not running and a
     * task is loaded. Each call stores a new connection that onDestroy later unbinds. A binding
     * failure is printed, not thrown.
     */
    public void startAsoIcon(){
        if(!AsoIconService.running) {
            try {
                if (taskEntity != null) {
                    asoIconConnection = new AsoIconConnection();
                    asoIconIntent = new Intent(mActivity, AsoIconService.class);
                    asoIconIntent.putExtra("com.belnelin.huluz.key_data", taskEntity);
                    bindService(asoIconIntent, asoIconConnection, BIND_AUTO_CREATE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Logger.error("调用了显示悬浮开始","失败" );
        }
    }
    /**
     * Calls showIcon on the icon service when it is running and bound; otherwise does nothing.
     */
    public void stopAsoIcon(){
        if(AsoIconService.running) {
            if (asoIconBinder != null) {
                asoIconBinder.getService().showIcon();
            }
        }
    }
    /**
     * Keeps asoIconBinder in step with the binding: set on connect, cleared on disconnect.
     */
    public class AsoIconConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            asoIconBinder = (AsoIconService.LocalBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            asoIconBinder = null;
            Logger.error("service取消了asoIconBinder","asoIconBinder");
        }
    }
    /**
     * Keeps openAppListenBinder in step with the binding in the same way.
     */
    public class OpenAppListenConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            openAppListenBinder = (OpenAppListenService.LocalBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            openAppListenBinder = null;
            Logger.error("service取消了openAppListenBinder","openAppListenBinder");
        }
    }
    /**
     * Follows the same pattern as startAsoIcon for the app-listen service. It is used after a
     * successful receive and for step 0 while the status is 1.
     */
    public void startOpenAppListen(){
        if(!OpenAppListenService.running) {
            try {
                if (taskEntity != null) {
                    openAppListenConnection = new OpenAppListenConnection();
                    openAppListenIntent = new Intent(mActivity, OpenAppListenService.class);
                    openAppListenIntent.putExtra("com.belnelin.huluz.key_data", taskEntity);
                    bindService(openAppListenIntent, openAppListenConnection, BIND_AUTO_CREATE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Does nothing before the task loads. For status 1 it shows the time row and queues message
     * 10003 one second ahead, removing any queued one first. Repeated calls, on each resume or
     * receive, therefore keep a single pending message. Other statuses hide the row. The step list
     * adapter gets the task's status every time.
     */
    public void refreshStatusView(){
        if(taskEntity!=null) {
            if (taskEntity.showStatus == 1) {
                timerHandler.removeMessages(10003);
                timeLayout.setVisibility(View.VISIBLE);
                timerHandler.sendEmptyMessageDelayed(10003, 1000);
            } else {
                timeLayout.setVisibility(View.GONE);
            }
            uploadItemsView.setAdapterStatus(taskEntity);
        }
    }

    /**
     * Sets status -1 and updates only the step list. The time row and queued messages are left
     * untouched.
     */
    public void markStatusUnknown(){
        if(taskEntity!=null){
            taskEntity.showStatus = -1;
            if(uploadItemsView!=null){
                uploadItemsView.setAdapterStatus(taskEntity);
            }
        }
    }
    /**
     * Request 4047 comes from the overlay settings screen, and on API 23+ canDrawOverlays decides
     * the result. Granting overlay alone is not enough: both overlayGranted and usageAccessGranted
     * must hold before the overlay view hides and handleStatus runs again with pendingStatus.
     * Below API 23 that result does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==4047){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    ToastUtil2.showNonEmptyMessage(mActivity,"授权失败");
                    updateOverlayVisibility();
                } else {
                    overlayGranted = true;
                    ToastUtil2.showNonEmptyMessage(mActivity,"授权成功");
                    if(overlayGranted && usageAccessGranted) {
                        overlayView.setVisibility(View.GONE);
                        handleStatus(pendingStatus);
                    }else{
                        updateOverlayVisibility();
                    }
                }
            }
        }else if(resultCode == 4048){
            checkPermissionStates();
            if(overlayGranted && usageAccessGranted) {
                overlayView.setVisibility(View.GONE);
                handleStatus(pendingStatus);
            }else{
                updateOverlayVisibility();
            }
        }
    }
    /**
     * Permissions are checked first, and any missing one shows the overlay and stops here. Status
     * values other than 0, 1 and 2, or an unloaded task, do nothing.
     */
    private void handleStatus(int status){
        checkPermissionStates();
        if(!usageAccessGranted || !overlayGranted) {
            overlayView.setVisibility(View.VISIBLE);
            updateOverlayVisibility();
            return;
        }
        if(taskEntity!=null) {
            switch (status) {
                    case 0:
                    // Step 0 always copies the search term. Status -2 receives the task unless the
                    // task app is already installed, in which case the user is asked to uninstall
                    // it. Status 1 binds the listener; the icon is started or reshown and the
                    // market opened when the market package is installed, and the ad page is
                    // opened otherwise. Both paths start the countdown.
                    ScreenUtil.copyToClipboard(taskEntity.copyContent, mActivity);
                    if (taskEntity.showStatus == -2) {
                        if (TaskDialogHelper.getInstance().isPackageInstalled(mActivity, taskEntity.packageId)) {
                            ToastUtil2.showNonEmptyMessage(mActivity, "请卸载本地任务APP后返回刷新～");
                        }else {
                            receiveTask();
                        }
                    }else if(taskEntity.showStatus == 1){
                        startOpenAppListen();
                        if(TaskDialogHelper.getInstance().isPackageInstalled(mActivity,taskEntity.marketPackageId)) {
                        if(!AsoIconService.running) {
                                startAsoIcon();
                                Logger.error("调用了显示悬浮开始","开始" );
                            }else{
                                stopAsoIcon();
                            }
                            startCountdownTimer();
                            TaskDialogHelper.getInstance().openMarketOrApp(mActivity,taskEntity.marketPackageId,taskEntity.copyContent);
                        }else {
                            startCountdownTimer();
                            ActivityNavigator.openAsoAd(mActivity, taskEntity);
                        }
                    }else if(taskEntity.showStatus == 3){
                        ToastUtil2.showNonEmptyMessage(mActivity, "奖励已经发放～");
                    }
                    break;
                case 1:
                    // Step 1 launches the task app and starts the countdown only for status 1 with
                    // the app installed. Otherwise it asks the user to finish step one, and status
                    // 3 reports the reward as already paid.
                    if (taskEntity.showStatus == -2) {
                        ToastUtil2.showNonEmptyMessage(mActivity, "请先完成第一步～");
                    } else if (taskEntity.showStatus == 1) {

                        if(TaskDialogHelper.getInstance().isPackageInstalled(mActivity,taskEntity.packageId)){
                            // 已领取打开APP
                            TaskDialogHelper.getInstance().launchApp( mActivity ,taskEntity.packageId);
                            startCountdownTimer();
                        }else {
                            ToastUtil2.showNonEmptyMessage(mActivity, "请先完成第一步～");
                        }
                    }else if(taskEntity.showStatus == 3){
                        ToastUtil2.showNonEmptyMessage(mActivity, "奖励已经发放～");
                    }
                    break;
                case 2:
                    // Step 2 only shows a toast for the current status.
                    if (taskEntity.showStatus == -2) {
                        ToastUtil2.showNonEmptyMessage(mActivity, "请先完成第一步～");
                    } else if (taskEntity.showStatus == 1) {
                        ToastUtil2.showNonEmptyMessage(mActivity, "请按要求完成任务～");
                    } else if(taskEntity.showStatus == 3){
                        ToastUtil2.showNonEmptyMessage(mActivity, "奖励已经发放～" );
                    }
                    break;
            }
        }
    }
}
