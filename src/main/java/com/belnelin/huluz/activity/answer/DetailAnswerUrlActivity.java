/*
 * Screen for a question-answer trial task. After permissions are granted it loads the task, lets
 * the user claim and install the target app, watches package names during the trial, and submits
 * answers step by step. Loading runs onRefresh → loadTaskAnswer → channel check (toggle or cancel)
 * → loadAdSteps → loadAnswerStep. refreshTaskView recomputes the buttons and tabs from
 * task.showStatus and the downloader state. A passing answer makes checkStepReward start a
 * callback chain through CpaFinishCallback, TaskListCallback, AdCheckCallback, TicketCallback and
 * the top-today and bounty callbacks, which ends in a reward dialog. Package-private fields such
 * as currentStepId, todayStepIndex, otherChannel, topRewardAvailable and recommendTask are the
 * state those callbacks read and write.
 */
package com.belnelin.huluz.activity.answer;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hubert.guide.core.Controller;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.MyDragView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.CpaFinishListener;
import com.belnelin.huluz.activity.callback.DialogActionListener;
import com.belnelin.huluz.activity.callback.GuideListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.ProgressListener;
import com.belnelin.huluz.activity.callback.ReadyListener;
import com.belnelin.huluz.activity.dialog.ConfirmDialog3;
import com.belnelin.huluz.activity.dialog.TextListDialog;
import com.belnelin.huluz.activity.popupwindow.ActionPopup;
import com.belnelin.huluz.adapter.task.TaskUploadStepAdapter;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.api.TaskDownloader;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.AnswerDialogEntity;
import com.belnelin.huluz.entity.task.ReceiveTaskEntity;
import com.belnelin.huluz.entity.task.TaskAnswerEntity;
import com.belnelin.huluz.entity.task.TaskCpaFinishEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.entity.xuanfu.SuspensionEntity;
import com.belnelin.huluz.entity.xuanfu.XuanfuDataInfoEntity;
import com.belnelin.huluz.guide.GuideManager;
import com.belnelin.huluz.http.request.ad.RGetTaskCpaDetailTimeRequest;
import com.belnelin.huluz.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.huluz.http.request.answer.RGetTaskAnswerContentRequset;
import com.belnelin.huluz.http.request.answer.RGetTaskAnswerRequset;
import com.belnelin.huluz.http.request.answer.RGetTaskAnswerStepRequset;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.answer.TaskAnswerRsesult;
import com.belnelin.huluz.http.result.answer.TaskAnswerStepRsesult;
import com.belnelin.huluz.http.result.task.ReceiveTaskResult;
import com.belnelin.huluz.http.result.task.TaskCpaDetailTimeResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.RichTextHelper;
import com.belnelin.huluz.widget.MyProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答
 */
public class DetailAnswerUrlActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TaskUploadStepAdapter.AnswerSubmitListener {


    private NestedScrollView scrollView;
    private ImageView topImage;
    private TitleView titleView;
    private ActionPopup actionPopup;
    private LinearLayout contentLayout;
    //导航栏是否是灰色
    private boolean statusBarDark;
    /**
     * Index into adSteps, and into task.adSteps, of the step marked thisToday == 1, so it must be
     * in range for both lists. loadAdSteps sets it. If no step is marked it keeps its previous
     * value, which starts at 0.
     */
    public int currentAdStepIndex;
    /**
     * Server id of the current step. It is set only when the current step's status is 3, and it is
     * sent with trial time requests, answer submissions and AdCheckCallback's card load.
     */
    int currentStepId;
    // 所有步骤
    private List<TaskUploadStepEntity> adSteps;
    private RecyclerView recyclerView;
    private TaskUploadStepAdapter stepAdapter;
    //步骤答案
    private TaskAnswerEntity stepAnswer;
    //任务答案
    private TaskAnswerEntity answerEntity;
    /**
     * Copied from the task on every successful load. When true, updateTabs selects the last tab
     * and hides the drag view.
     */
    public boolean stepDone;
    //是否掉排重
    public boolean cpaDone;
    /**
     * Null until the first successful loadTaskAnswer. refreshTaskView, onClick and showGuideOnce
     * do nothing while it is null.
     */
    private TaskEntity task;
    /**
     * Scroll offset in pixels (status bar height plus 30dp) over which the title bar fades from
     * transparent to opaque.
     */
    private int scrollThreshold;
    private boolean giveUpDialogShowing;
    private View detailText;
    private TextView tabAnswer, tabInstall, tabSeek, tabMore, shortTitleText;
    private int taskId;
    /**
     * Index of the answer step marked thisToday, set in checkCpaFinish. TicketCallback uses it to
     * pick the step passed to the dialogs.
     */
    int todayStepIndex;
    /**
     * otherChannel is written by AdCheckCallback's toggle and cancel, and topRewardAvailable by
     * the top-today callbacks. Both are passed into the reward dialogs.
     */
    boolean otherChannel, topRewardAvailable;
    /**
     * A random entry from the post-CPL task list, or null when that list is empty. It is passed to
     * the reward dialogs.
     */
    TaskEntity recommendTask;
    /**
     * trialFinished and inTargetApp drive the toasts and time reports in checkTargetPackage.
     * guideDialogShown limits showGuideOnce to one attempt per activity instance.
     */
    private boolean forgetGuideDone, trialFinished, inTargetApp, guideDialogShown;

    @Override
    protected void initViews() {
        super.initViews();
        detailText = findViewById(R.id.mViewDetail);
        tabAnswer = (TextView) findViewById(R.id.ll_answer);
        tabInstall = (TextView) findViewById(R.id.ll_install);
        tabSeek = (TextView) findViewById(R.id.ll_announcement_seek);
        tabMore = (TextView) findViewById(R.id.ll_announcement_more);
        tabAnswer.setText("开始答题");
        tabInstall.setText("下载安装");
        tabSeek.setText("寻找答案");
        rewardText = (TextView) findViewById(R.id.tv_reward);
        shortTitleText = (TextView) findViewById(R.id.tv_title_short);
        descText = (TextView) findViewById(com.iBookStar.R.id.tv_des);
        statusText = (TextView) findViewById(R.id.tv_state);
        actionText = (TextView) findViewById(R.id.tv_operation);
        actionText.setOnClickListener(this);
        progressView = (MyProgressView) findViewById(R.id.mpb_loading);
        TaskDialogHelper.getInstance().setDinTypeface(hostActivity, rewardText);
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        dragView = (MyDragView) findViewById(R.id.mRlRedLeft);
        countdownText = (TextView) findViewById(com.iBookStar.R.id.tv_time);
        // The floating drag view requests a new three-day task for this taskId.
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNew3DayTask(hostActivity, taskId);
            }
        });
        scrollView = findViewById(R.id.sv_view);
        topImage = (ImageView) findViewById(R.id.iv_title_top);
        // The top image keeps a 375:135 ratio at full screen width. For example, 1080px wide gives
        // 1080*135/375 = 388px tall after integer division.
        ScreenUtil.setViewSize(hostActivity, topImage, screenWidth, screenWidth * 135 / 375);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        // 设置下拉控件颜色
        refreshLayout.setColorSchemeResources(R.color.orange_1, R.color.green_1);
        refreshLayout.setOnRefreshListener(this);
        titleView = (TitleView) findViewById(R.id.mTitleView);
        titleView.setRightVisibility(true);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleView.rotateArrow(true);
                showPopupMenu(titleView.getRightView());
            }
        });


        // The title bar starts fully transparent, which matches scroll position 0 in the listener
        // below.
        titleView.setDrak2(0, true);
        titleView.setTransStyle();
        actionText.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerview);
        stepAdapter = new TaskUploadStepAdapter(hostActivity);
        stepAdapter.setAnswerListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(stepAdapter);
        // The download button stays hidden until refreshTaskView decides what to show from the
        // task's showStatus.
        taskDownloader = new TaskDownloader(this, 0, progressView, null);
        taskDownloader.setProgressVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        actionText.setVisibility(View.GONE);

        //计算滑动阀值
        scrollThreshold = ScreenUtil.getStatusBarHeight(hostActivity) + ScreenUtil.dip2px(hostActivity, 30);
        // Content is padded by the status bar height plus 45dp so it starts below the overlaid
        // title bar. That padding is 15dp more than the fade threshold.
        int top = ScreenUtil.getStatusBarHeight(hostActivity) + ScreenUtil.dip2px(hostActivity, 45);
        contentLayout.setPadding(0, top, 0, 0);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView,
                                        int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("scroll=", "=" + scrollY);
                // Below the threshold the title alpha grows linearly. For example, threshold 150
                // and scrollY 75 gives 75*255/150 = 127. Every such event re-inits the light
                // ImmersionBar style and clears statusBarDark, so the dark style can apply again
                // on the next crossing.
                if (scrollY < scrollThreshold) {
                    int alpha = scrollY * 255 / (scrollThreshold);
                    statusBarDark = false;
                    Log.e("al=", "=" + alpha);
                    titleView.setDrak2(alpha, true);
                    ImmersionBar.with(hostActivity).reset().flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                } else {
                    // Past the threshold the dark style is applied once per crossing, guarded by
                    // statusBarDark, rather than on every scroll event.
                    if (!statusBarDark) {
                        Log.e("al1111=", "=" + 0);
                        statusBarDark = true;
                        // 显示标题条
                        titleView.setDrak2(255, false);
                        // 显示深色状态栏文字
                        ImmersionBar.with(hostActivity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.color_5_IA).fullScreen(true).init();
                    }
                }
            }
        });


        // wideWidth and narrowWidth size the permission overlay. The close image keeps a 179:21
        // ratio and both mode layouts keep 325:200; for example, narrowWidth 980 gives 980*200/325
        // = 603px high.
        wideWidth = screenWidth - ScreenUtil.dip2px(hostActivity, 198);
        narrowWidth = screenWidth - ScreenUtil.dip2px(hostActivity, 50);
        overlayView = findViewById(R.id.layout_guide);
        closeImage = (ImageView) findViewById(R.id.mIvBottom);
        overlayLayoutA = (RelativeLayout) findViewById(R.id.mRlLeftMode);
        overlayLayoutB = (RelativeLayout) findViewById(R.id.mRlRightMode);
        usageTipText = (TextView) findViewById(R.id.tv_guide_forget);
        overlayTipText = (TextView) findViewById(R.id.tv_right_ticket);
        usageTipText.setOnClickListener(this);
        overlayTipText.setOnClickListener(this);
        overlayView.setOnClickListener(this);
        ScreenUtil.setViewSize(hostActivity, closeImage, wideWidth, wideWidth * 21 / 179);
        ScreenUtil.setViewSize(hostActivity, overlayLayoutA, narrowWidth, narrowWidth * 200 / 325);
        ScreenUtil.setViewSize(hostActivity, overlayLayoutB, narrowWidth, narrowWidth * 200 / 325);
    }

    /**
     * Handles the three title-bar menu items. The popup is dismissed and cleared first, so the
     * next showPopupMenu call builds a fresh one.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            actionPopup.dimActivity(hostActivity, 1.0f);
            actionPopup.dismiss();
            actionPopup = null;
            titleView.rotateArrow(false);
            switch (v.getId()) {
                case R.id.top_item:
                    ActivityNavigator.openCustomerService(hostActivity);
                    break;
                case R.id.middle_item:
                    //跳教程视频
                    ActivityNavigator.openAnswerWeb(hostActivity, YdApplication.getInstance().getTeachVideo(task.aimType));
                    break;
                case R.id.bottom_item:
                    //要狠心放弃吗
                    if (!giveUpDialogShowing) {
                        giveUpDialogShowing = true;
                        // onReady abandons the task through requestForgetTask with the current
                        // taskId; the dialog's onClick does nothing.
                        ConfirmDialog3 confirmDialog = new ConfirmDialog3(hostActivity, new ReadyListener() {
                            @Override
                            public void onReady() {
                                requestForgetTask(taskId);
                            }

                            @Override
                            public void onClick() {

                            }
                        });
                        confirmDialog.show();
                        confirmDialog.setTitle("要狠心放弃吗？");
                        confirmDialog.setContent("任务份数有限，放弃后可能无法再次参与，请勿随意放弃！");
                        giveUpDialogShowing = false;
                    }
                    break;
            }
        }
    };


    @Override
    public void onFocusChangeEdit(View view) {

    }

    @Override
    public void onBackPressed() {
        // While the account_guide_forget preference is unset and forgetGuideDone is false, back
        // shows the forget guide instead of leaving. The guide's next step calls onBackPressed
        // again.
        if (forgetGuideDone) {
            YdApplication.getInstance().saveBoolean("account_guide_forget", true);
        } else if (!YdApplication.getInstance().getBoolean("account_guide_forget", false)) {
            GuideManager.getInstance().showForgetGuide(hostActivity, new GuideListener() {
                @Override
                public void onGuideShow(Controller controller) {
                    guideHelper = controller;
                }

                @Override
                public void onGuideNext() {
                    onBackPressed();
                }

                @Override
                public void onGuideStep(int step) {

                }
            });
            return;
        }
        // Any running download is cancelled before the activity finishes.
        if (taskDownloader != null) {
            taskDownloader.cancelDownload();
        }
        finish();
    }

    @Override
    public void onRefresh() {
        // Resets pageIndex to 1. The task and the three-day check reload only when
        // checkTaskUserWithError reports loading start; message callbacks are ignored.
        pageIndex = 1;
        checkTaskUserWithError(taskId, new LoadingCallback() {
            @Override
            public void onLoadingStart() {
                loadTaskAnswer();
                checkNew3Day();
            }

            @Override
            public void onLoadingMessage(String message) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_guide_forget:
                openUsageAccessSettings(hostActivity);
                break;
            case R.id.tv_right_ticket:
                requestOverlayPermission(hostActivity);
                break;
            case R.id.tv_operation:
                if (task != null) {
                    int state = task.showStatus;
                    // The start button acts only while showStatus is -2 or -3, the same statuses
                    // for which refreshTaskView shows it.
                    if (state == -3 || state == -2) {
                        // Claiming needs a ready SIM, multiple SIMs, or the account_SIM_OUT
                        // preference. Downloader state 1 is refused with the already-installed
                        // message.
                        if (app.hasReadySim() || app.hasMultiSim(hostActivity) || app.getBoolean("account_SIM_OUT", false)) {
                            if (taskDownloader.getState() == 1) {
                                ToastUtil2.showNonEmptyMessage(hostActivity, "已安装过，不符合试玩条件");
                            } else {
                                receiveTask();
                            }
                        }else {
                            ToastUtil2.showNonEmptyMessage(appContext, "请插入SIM卡后再开始任务");
                        }

                    }
                }
                break;
        }
    }

    /**
     * Claims the task. On success it sets showStatus to 0 locally, so refreshTaskView shows the
     * countdown, then starts the download action. Loading is hidden in onFinish on every outcome.
     */
    private void receiveTask() {
        showLoading(appContext);
        HttpHelper.sendRequest(new RReceiveUploadTaskRequest(task.adId), new JsonResponseHandler(appContext, ReceiveTaskResult.class) {

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(appContext, getString(R.string.receive_task_failed));
            }

            @Override
            public void onResultReceived(BaseResult result) {
                ReceiveTaskResult receiveTaskResult = (ReceiveTaskResult) result;
                if (receiveTaskResult != null) {
                    if (receiveTaskResult.isSuccess()) {
                        task.showStatus = 0;
                        ReceiveTaskEntity entity = receiveTaskResult.data;
                        if (entity != null) {
                            remainTime = entity.remainTime;
                        }
                        refreshTaskView();
                        taskDownloader.handleAction();
                    } else {
                        ToastUtil2.showNonEmptyMessage(appContext, result.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(appContext, getString(R.string.receive_optimize));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // taskId comes from the key_data extra and defaults to 0 when that extra is absent.
        taskId = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        getIntent().getIntExtra("com.belnelin.huluz.key_data2", 0);
        setContentView(R.layout.activity_detail_answer);
        // A non-blank cpaInteSecond config value replaces refreshIntervalSeconds, which is sent with every
        // trial time request.
        if (StringUtil.isNotBlank(TaskDialogHelper.getInstance().getConfigValue("cpaInteSecond"))) {
            refreshIntervalSeconds = Integer.valueOf(TaskDialogHelper.getInstance().getConfigValue("cpaInteSecond"));
        }
        // Views must exist before requestPermissions, because a grant leads to onRefresh, which
        // writes to them.
        initViews();
        requestPermissions();
    }

    private void requestPermissions() {
        // Phone state and storage permissions are requested together. A grant starts the first
        // load through onRefresh, and a denial closes the screen.
        List<PermissionEntity> permissions = new ArrayList<>();
        permissions.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        permissions.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.checkPermissions(permissions, new PermissionHelper.PermissionCallback() {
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
    protected void onPause() {
        super.onPause();
    }


    /**
     * Install state can change while the user is away, so the buttons are recomputed on every
     * resume. needRefresh is consumed once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (task != null) {
            refreshTaskView();
        }
        if (needRefresh) {
            needRefresh = false;
            handleTaskClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.error("打印返回resultCode", resultCode + "");
        Logger.error("打印返回requestCode", requestCode + "");
        switch (resultCode) {
            case Activity.RESULT_OK:
                // For request 16452, RESULT_OK with no data or a key_data extra of 0 closes the
                // screen. Otherwise, if the task is still at -2 or -3, the start button is clicked
                // again.
                if (requestCode == 16452) {
                    if (data == null || data.getIntExtra("com.belnelin.huluz.key_data", 0) == 0) {
                        finish();
                    } else {
                        if (task != null && (task.showStatus == -2 || task.showStatus == -3)) {
                            actionText.performClick();
                        }
                    }
                }
                break;
            default:
                // For request 4047, any result other than RESULT_OK re-runs handleTaskClick, which
                // re-reads the permission state.
                if (requestCode == 4047) {
                    handleTaskClick();
                }
                break;
        }
    }

    //加载任务答案
    private void loadTaskAnswer() {
        // Loads the task. Its onFinish ends the refresh and runs the channel check on whatever
        // task is set, skipping the check while the task is null.
        HttpHelper.sendRequest(new RGetTaskAnswerRequset(taskId), new JsonResponseHandler(hostActivity, TaskAnswerRsesult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
                //判断是否选择其他渠道
                if (task != null) {
                    // Only toggle and cancel go on to loadAdSteps. Confirm just ends the refresh,
                    // so the steps are not loaded on that path.
                    RequestHelper.checkTaskChannel(hostActivity, task, new DialogActionListener() {
                        @Override
                        public void onToggle(boolean flag) {
                            // The channel choice is stored on the task before the steps load.
                            task.isOtherchannel = flag;
                            loadAdSteps();
                        }

                        @Override
                        public void onCancel() {
                            loadAdSteps();
                        }

                        @Override
                        public void onConfirm() {
                            finishRefresh();
                        }
                    });
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                TaskAnswerRsesult rs = (TaskAnswerRsesult) result;
                if (rs != null) {
                    if (rs.isSuccess() && rs.data != null) {
                        task = rs.data;
                        Logger.error("打印广告数据url", task.toString());
                        try {
                            configPackage = task.packageId;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        titleView.setTitle(task.title);
                        descText.setText(task.subTitle);
                        TaskDialogHelper.getInstance().setDinTypeface(hostActivity, rewardText);
                        // Income is formatted with grouping and two decimals, and the decimals are
                        // dropped when the string is longer than six characters. For example, a
                        // formatted 1,234.50 (8 characters) becomes 1,234, while 12.50 stays.
                        String income = StringUtil.formatFloatGrouped(task.incomeAll, 2);
                        if (income.length() > 6 && income.contains(".")) {
                            income = income.substring(0, income.lastIndexOf("."));
                        }
                        rewardText.setText("+" + income);
                        // Only the first label becomes the short title. With no labels, the
                        // earlier text stays.
                        if (task.labels.size() > 0) {
                            shortTitleText.setText(task.labels.get(0).content);
                        }
                        SimpleDraweeView sdv = (SimpleDraweeView) findViewById(R.id.sdv_left);
                        ImageLoader2.load(sdv, Uri.parse(task.logo));
                        TextView mTvTaskTitle = (TextView) findViewById(R.id.tv_title);
                        mTvTaskTitle.setText(task.title);

                        // Blank tips hide the warning block; other tips are rendered as rich text
                        // with jump links.
                        if (StringUtil.isNotBlank(task.tips)) {
                            findViewById(R.id.ll_warning).setVisibility(View.VISIBLE);
                            View warningView = findViewById(R.id.tv_warning);
                            RichTextHelper.setRichTextWithJump(hostActivity, warningView, task.tips);
                        } else {
                            findViewById(R.id.ll_warning).setVisibility(View.GONE);
                        }
                        // remainTime and stepDone must be set before startCountdownTimer runs.
                        remainTime = task.remainTime;
                        stepDone = task.stepDone;
                        startCountdownTimer();
                    }
                }
            }
        });
    }

    //加载广告步骤
    private void loadAdSteps() {
        // Runs from the channel check, so the task is non-null here. The downloader is pointed at
        // the task before any early return.
        taskDownloader.setTask(task);
        adSteps = task.adSteps;
        if (adSteps == null || adSteps.size() <= 0) {
            return;
        }
        // The first step marked thisToday becomes current. If none is marked, the earlier index is
        // reused.
        for (int i = 0; i < adSteps.size(); i++) {
            if (adSteps.get(i).thisToday == 1) {
                currentAdStepIndex = i;
                break;
            }
        }
        int status = adSteps.get(currentAdStepIndex).status;
        // Statuses -1 to 2 only refresh the buttons and apply the CPA bonus to the list. Status 3
        // first loads the card price for the step type, stores it on the step, sets currentStepId,
        // then loads that step's answer with the guide enabled. Any other status does nothing.
        switch (status) {
            case -1:
            case 0:
            case 1:
            case 2:
                refreshTaskView();
                applyCpaReward();
                break;
            case 3:
                TaskDialogHelper.getInstance().loadCardPrice(hostActivity, adSteps.get(currentAdStepIndex).stepType, new ProgressListener() {
                    @Override
                    public void onProgressChanged(boolean flag, float money) {
                        TaskUploadStepEntity step = adSteps.get(currentAdStepIndex);
                        step.cardMoney = money;
                        currentStepId = step.stepId;
                        loadAnswerStep(currentStepId, true);
                    }
                });
                break;
        }
    }

    public void checkTargetPackage(String packageName) {
        // Once the server has confirmed the trial (cpaDone), every later call returns at once.
        if (cpaDone) {
            return;
        }
        // trialFinished is recomputed on each call while steps exist: it is false only while the
        // current step's status is 3.
        if (adSteps != null && adSteps.size() > 0) {
            if (adSteps.get(currentAdStepIndex).status == 3) {
                trialFinished = false;
            } else {
                trialFinished = true;
            }
        }
        if (!trialFinished && task != null) {
            // The task's package, or the system package "android", counts as being in the target
            // app, and the first entry shows a reminder toast. Moving to another package other
            // than this app clears inTargetApp and warns once. While outside the target app,
            // further packages stay silent.
            if (packageName.equals(task.packageId) || packageName.equals("android")) {
                if (!inTargetApp) {
                    inTargetApp = true;
                    ToastUtil2.showNonEmptyMessage(hostActivity, "请按要求试玩~");
                }
            } else if (packageName.equals("com.belnelin.huluz") || !inTargetApp) {
            } else {
                inTargetApp = false;
                ToastUtil2.showNonEmptyMessage(hostActivity, "时间还没到，再试玩一会儿吧~");
            }
        }

        if (task != null && StringUtil.isNotBlank(packageName) && StringUtil.isNotBlank(task.packageId)) {
            // Each in-target call reports to the server with refreshIntervalSeconds and
            // currentStepId. A response of 1 sets cpaDone and trialFinished and removes the
            // pending timer messages 10001, 10002 and 10003.
            if (!trialFinished && (packageName.equals(task.packageId) || packageName.equals("android"))) {
                HttpHelper.sendRequest(new RGetTaskCpaDetailTimeRequest(taskId, refreshIntervalSeconds, currentStepId), new JsonResponseHandler(appContext, TaskCpaDetailTimeResult.class) {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError() {
                        ToastUtil2.showNonEmptyMessage(appContext, "操作失败.");
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        TaskCpaDetailTimeResult timeResult = (TaskCpaDetailTimeResult) result;
                        if (timeResult != null && timeResult.isSuccess()) {
                            int discern = timeResult.data;
                            //discern=1处理掉排重
                            if (discern == 1) {
                                cpaDone = true;
                                trialFinished = true;
                                timerHandler.removeMessages(10003);
                                timerHandler.removeMessages(10001);
                                timerHandler.removeMessages(10002);
                            }
                        }
                    }
                });
            }
        }
    }

    //加载某一步骤答案
    public void loadAnswerStep(final int realStepId, final boolean showGuide) {
        // Requests the answer for realStepId with -1 as the second request argument.
        HttpHelper.sendRequest(new RGetTaskAnswerStepRequset(realStepId, -1), new JsonResponseHandler(hostActivity, TaskAnswerStepRsesult.class) {
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
                refreshTaskView();
                // The guide appears only when requested, outside downloader state 1, with a loaded
                // step answer, a startable task (-2 or -3), and a current step status other than
                // -1. First-time users get the step guide; after that only the once-a-day guide
                // dialog is used.
                if (!showGuide || taskDownloader.getState() == 1 || task == null || task.adSteps == null || task.adSteps.size() <= 0 || stepAnswer == null
                        || !(task.showStatus == -2 || task.showStatus == -3)) {
                    return;
                }
                if (task.adSteps.get(currentAdStepIndex).status == -1) {
                    return;
                }
                if (!app.getBoolean("account_guide_answer", false)) {
                    showAnswerGuide(task, stepAnswer);
                } else {
                    showGuideOnce();
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                TaskAnswerStepRsesult rs = (TaskAnswerStepRsesult) result;
                if (rs != null) {
                    if (rs.isSuccess() && rs.data != null) {
                        //保存数据源
                        stepAnswer = rs.data;
                        // Clearing the clicked name and error flag removes any earlier
                        // wrong-answer marking. The step then gets viewType 12 and this answer,
                        // and applyCpaReward later pushes the list to the adapter.
                        stepAnswer.isClickName = "";
                        stepAnswer.isError = false;
                        adSteps.get(currentAdStepIndex).viewType = 12;
                        adSteps.get(currentAdStepIndex).taskAnswerEntity = stepAnswer;
                        applyCpaReward();
                        //悬浮窗数据
                        xuanfuData = new XuanfuDataInfoEntity();
                        xuanfuData.title = task.title;
                        xuanfuData.imgUrl = task.logo;
                        xuanfuData.packageId = task.packageId;
                        // The floating window data always holds a single entry built from the
                        // current question's title, picture and demo size.
                        suspensionList = new ArrayList<>();
                        suspensionList.add(new SuspensionEntity(stepAnswer.qTitle, stepAnswer.qPic, stepAnswer.demoWidth, stepAnswer.demoLength));
                        xuanfuData.list = suspensionList;
                    }
                }
            }
        });
    }

    @Override
    public void submitAnswer(String answer, int mode, final int statusType) {
        // Submission is refused in downloader state 1. When the task names a package, that package
        // must be installed first; tasks without a package skip the install check.
        if (taskDownloader.getState() != 1) {
            if (StringUtil.isNotBlank(task.packageId)) {
                if (TaskDialogHelper.getInstance().isPackageInstalled(hostActivity, task.packageId)) {
                    submitAnswer2(answer, mode, statusType);
                } else {
                    ToastUtil2.showNonEmptyMessage(hostActivity, "请先下载安装哦~");
                }
            } else {
                submitAnswer2(answer, mode, statusType);
            }
        } else {
            ToastUtil2.showNonEmptyMessage(hostActivity, "已安装过，不符合试玩条件");
        }
    }

    private void submitAnswer2(final String answer, final int isTime, final int status) {
        // Sends only while the progress view is visible. Otherwise it shows the detail guide
        // overlay with attempting = true and sends nothing.
        if (progressView.getVisibility() == View.VISIBLE) {
            refreshTaskView();
            showLoading(hostActivity);
            HttpHelper.sendRequest(new RGetTaskAnswerContentRequset(taskId, currentStepId, isTime, status, answer), new JsonResponseHandler(hostActivity, TaskAnswerStepRsesult.class) {
                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }

                @Override
                public void onResultReceived(BaseResult result) {
                    super.onResultReceived(result);
                    TaskAnswerStepRsesult r = (TaskAnswerStepRsesult) result;
                    if (r != null && r.isSuccess() && r.data != null) {
                        // When all steps are done, right values -1 and 0 reload the task and run
                        // the reward check with mode 0, and right value 1 uses mode 2. Any other
                        // right value does nothing.
                        answerEntity = r.data;
                        //全部过关
                        if (answerEntity.stepDone) {
                            switch (r.data.right) {
                                case -1:
                                case 0:
                                    loadTaskAnswer();
                                    checkStepReward(0);
                                    break;
                                case 1:
                                    loadTaskAnswer();
                                    checkStepReward(2);
                                    break;
                            }
                        } else {
                            // With steps remaining: -1 reloads and runs the reward check with mode
                            // 0; 0 marks the clicked answer wrong and redraws the list; 1 reloads
                            // the same step's answer without the guide.
                            switch (r.data.right) {
                                case -1:
                                    loadTaskAnswer();
                                    checkStepReward(0);
                                    break;
                                case 0:
                                    try {
                                        adSteps.get(currentAdStepIndex).taskAnswerEntity.isClickName = answer;
                                        adSteps.get(currentAdStepIndex).taskAnswerEntity.isError = true;
                                        stepAdapter.replaceAll(adSteps);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    loadAnswerStep(currentStepId, false);
                                    break;
                            }
                        }
                    } else if (r != null) {
                        ToastUtil2.showNonEmptyMessage(hostActivity, r.msg);
                    }
                }
            });
        } else {
            showGuideOverlay(true);
        }
    }

    //检查步奖励
    private void checkStepReward(final int mode) {
        // Multi-step answers go straight to checkCpaFinish. Single-step ones first load the card
        // price for type 1 and continue in its callback, ignoring the returned values.
        if (answerEntity.steps != null && answerEntity.steps.size() > 1) {
            checkCpaFinish(answerEntity, mode);
        } else {
            TaskDialogHelper.getInstance().loadCardPrice(hostActivity, 1, new ProgressListener() {
                @Override
                public void onProgressChanged(boolean flag, float money) {
                    checkCpaFinish(answerEntity, mode);
                }
            });
        }
    }

    // 判断步骤完成情况
    private void checkCpaFinish(TaskAnswerEntity answer, int mode) {
        if (answer != null) {
            float reward = answer.reward;
            float vipReward = answer.vipReward;
            float changeReward = answer.newReward;
            // todayStepIndex becomes the first step marked thisToday. If none is marked it keeps
            // its earlier value, which TicketCallback then reads.
            for (int i = 0; i < answer.steps.size(); i++) {
                if (answer.steps.get(i).thisToday == 1) {
                    todayStepIndex = i;
                    break;
                }
            }
        }
        // The answer and mode are handed to CpaFinishCallback, which carries them through every
        // later link of the chain.
        TaskDialogHelper.getInstance().loadCpaFinishTasks(hostActivity, new CpaFinishCallback(this, answer, mode), task.adId, task.aimType);
    }

    // 多步骤奖励弹窗
    final void showStepRewardDialog(boolean flag, TaskEntity taskEntity, List<TicketEntity> tickets, CardTomorrowEntity cardTomorrow,
                                    TaskAnswerEntity answer, int index, float money, int mode, AnswerDialogEntity dialogEntity) {
        // All arguments are held in a TopTodayCallback. The dialog opens only after both today's
        // top reward and the bounty details have loaded.
        TaskDialogHelper.getInstance().loadTaskTopToday(hostActivity, new TopTodayCallback(this, flag, taskEntity, tickets, cardTomorrow,
                answer, index, money, mode, dialogEntity));
    }

    // 单步骤奖励弹窗
    final void showRewardDialog(boolean flag, TaskEntity taskEntity, List<TicketEntity> tickets, CardTomorrowEntity cardTomorrow,
                                float money, AnswerDialogEntity dialogEntity, int mode) {
        // Same two-stage load as the multi-step version, but it ends in AnswerRewardDialog, which
        // takes no step list or step index.
        TaskDialogHelper.getInstance().loadTaskTopToday(hostActivity, new PlainTopTodayCallback(this, flag, taskEntity, tickets, cardTomorrow,
                money, dialogEntity, mode));
    }

    /**
     * 根据按钮状态更新按钮
     */
    public void refreshTaskView() {
        if (task == null) {
            return;
        }
        // The downloader state is refreshed first because state 1 overrides every showStatus: only
        // the already-installed text is shown.
        taskDownloader.refreshButtonState();
        if (taskDownloader.getState() == 1) {
            statusText.setVisibility(View.GONE);
            taskDownloader.setProgressVisibility(View.GONE);
            actionText.setVisibility(View.VISIBLE);
            actionText.setText("已安装过，不符合试玩条件");
        } else {
            switch (task.showStatus) {
                // Status 0 shows the remaining-time label and re-queues message 10003 one second
                // out. The message is removed first, so repeated refreshes never queue it twice.
                // The progress button reads "打开".
                case 0:
                    statusText.setTextColor(getResources().getColor(R.color.red));
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("剩余时间：");
                    timerHandler.removeMessages(10003);
                    timerHandler.sendEmptyMessageDelayed(10003, 1000);
                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    actionText.setVisibility(View.GONE);
                    progressView.setText("打开");
                    break;
                // Status 2 shows only the progress button.
                case 2:
                    statusText.setVisibility(View.GONE);
                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    actionText.setVisibility(View.GONE);
                    progressView.setText("打开");
                    break;
                // Statuses -2 and -3 show the start-answer text, unless the current step's status
                // is -1, which shows the progress button instead. Other showStatus values leave
                // the views unchanged, and only the tabs update.
                case -2:
                case -3:
                    statusText.setVisibility(View.GONE);
                    taskDownloader.setProgressVisibility(View.GONE);
                    actionText.setVisibility(View.VISIBLE);
                    if (task != null) {
                        List<TaskUploadStepEntity> taskSteps = task.adSteps;
                        if (taskSteps != null && taskSteps.size() > 0) {
                            if (task.adSteps.get(currentAdStepIndex).status == -1) {
                                taskDownloader.setProgressVisibility(View.VISIBLE);
                                actionText.setVisibility(View.GONE);
                                progressView.setText("打开");
                            } else {
                                actionText.setText("开始答题");
                            }
                        } else {
                            actionText.setText("开始答题");
                        }
                    } else {
                        actionText.setText("开始答题");
                    }
                    break;
            }
        }
        updateTabs();
    }

    // 根据状态选中对应的步骤标签
    private void updateTabs() {
        // Checks run in order: stepDone wins. Then any downloader state other than 1 selects the
        // answer tab for -2 or -3 and the seek tab otherwise. In state 1, the install tab is
        // chosen only when the action text is hidden. task is read without a null check, so this
        // relies on refreshTaskView's guard.
        if (stepDone) {
            tabMore.setSelected(true);
            tabSeek.setSelected(false);
            tabInstall.setSelected(false);
            tabAnswer.setSelected(false);
            dragView.setVisibility(View.GONE);
        } else if (taskDownloader.getState() != 1) {
            int showStatus = task.showStatus;
            if (showStatus != -2 && showStatus != -3) {
                tabMore.setSelected(false);
                tabSeek.setSelected(true);
                tabInstall.setSelected(false);
                tabAnswer.setSelected(false);
            } else {
                tabMore.setSelected(false);
                tabSeek.setSelected(false);
                tabInstall.setSelected(false);
                tabAnswer.setSelected(true);
            }
        } else if (actionText.getVisibility() == View.GONE) {
            tabMore.setSelected(false);
            tabSeek.setSelected(false);
            tabInstall.setSelected(true);
            tabAnswer.setSelected(false);
        } else {
            tabMore.setSelected(false);
            tabSeek.setSelected(false);
            tabInstall.setSelected(false);
            tabAnswer.setSelected(true);
        }
    }

    private void showGuideOnce() {
        if (task == null) {
            return;
        }
        if (guideDialogShown) {
            return;
        }
        // The flag is set before the day check, so later calls in this activity return even when
        // no dialog appeared.
        guideDialogShown = true;
        String desc = StringUtil.urlDecode(task.guidedStep);
        // The decoded guidedStep text is shown at most once per calendar day per task. The last
        // shown time is stored under the taskId as a string key, for example "42".
        if (StringUtil.isNotBlank(desc) && desc.split("\\|").length > 0) {
            long curTime = System.currentTimeMillis();
            long lastTime = YdApplication.getInstance().getLong(taskId + "", 0);
            if (!TimeUtils.isSameDay(curTime, lastTime)) {
                YdApplication.getInstance().saveLong(taskId + "", curTime);
                showGuideDialog(desc);
            }
        }
    }

    public void showAnswerGuide(TaskEntity task, TaskAnswerEntity taskAnswerEntity) {
        GuideManager.getInstance().showTaskStepGuide(hostActivity, simpleClassName, recyclerView, task, taskAnswerEntity, new GuideListener() {
            @Override
            public void onGuideShow(Controller controller) {
                guideHelper = controller;
            }
            @Override
            public void onGuideStep(int step) {
            }
            @Override
            public void onGuideNext() {
                // Finishing the guide records account_guide_answer so later loads use
                // showGuideOnce. It then continues the flow: it clicks a visible start button, or
                // starts the downloader when not in state 1 and showStatus is not 2.
                YdApplication.getInstance().saveBoolean("account_guide_answer", true);
                if (actionText.getVisibility() == View.VISIBLE) {
                    actionText.performClick();
                } else if (DetailAnswerUrlActivity.this.task != null && taskDownloader.getState() != 1
                        && DetailAnswerUrlActivity.this.task.showStatus != 2) {
                    refreshTaskView();
                    taskDownloader.handleAction();
                }
            }
        }, currentAdStepIndex);
    }

    public void showGuideOverlay(boolean attempting) {
        // The guide points at the progress button. Finishing it clears guideHelper and either
        // clicks the visible start button or triggers the downloader, swallowing any exception.
        GuideManager.getInstance().showDetailAnswerGuide(hostActivity, progressView, attempting, new GuideListener() {
            @Override
            public void onGuideShow(Controller controller) {
                guideHelper = controller;
            }

            @Override
            public void onGuideNext() {
                guideHelper = null;
                try {
                    if (actionText.getVisibility() == View.VISIBLE) {
                        actionText.performClick();
                    } else {
                        taskDownloader.handleAction();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onGuideStep(int step) {

            }
        });
    }

    private void showPopupMenu(View anchor) {
        if (actionPopup == null) {
            // While the task is null, isEmptyTeach is always true. Otherwise it is true only when
            // no teaching video is set for the task's aim type.
            boolean isEmptyTeach = (task == null || !StringUtil.isNotBlank(YdApplication.getInstance().getTeachVideo(task.aimType)));
            actionPopup = new ActionPopup(hostActivity, popupClickListener, isEmptyTeach);
            actionPopup.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, ScreenUtil.dip2px(hostActivity, 10), ScreenUtil.dip2px
                    (hostActivity, 68));
            // Dismissing by any route restores the window dim and clears the popup, so the next
            // tap builds a new menu.
            actionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    actionPopup.dimActivity(hostActivity, 1.0f);
                    actionPopup.dismiss();
                    actionPopup = null;
                    titleView.rotateArrow(false);
                }
            });
        }
    }

    private void showGuideDialog(String desc) {
        if (textListDialog == null) {
            // The dialog is reused while it exists. Cancelling it clicks a visible start button or
            // else triggers the downloader, like the other guides.
            textListDialog = new TextListDialog(hostActivity, desc, 0, new ActionListener() {
                @Override
                public void onAction() {

                }

                @Override
                public void onCancelAction() {
                    if (taskDownloader.getState() != 1 || taskDownloader.getState() != 2) {
                        if (actionText.getVisibility() == View.VISIBLE) {
                            actionText.performClick();
                        } else {
                            taskDownloader.handleAction();
                        }
                    }
                }
            });
        }
        if (!hostActivity.isFinishing() && !textListDialog.isShowing()) {
            textListDialog.show();
        }
        // The dismiss listener clears the field, so the next call creates a fresh dialog.
        textListDialog.setOnDismissListener(dialogInterface -> onDialogDismissed(dialogInterface));
    }

    private void onDialogDismissed(DialogInterface dialogInterface) {
        textListDialog = null;
    }

    public void handleTaskClick() {
        // Re-reads the usage-access and overlay permission state. With both granted, the overlay
        // hides and the downloader's callback is suppressed. Otherwise the overlay is shown and
        // updated by updateOverlayVisibility.
        checkPermissionStates();
        if (usageAccessGranted && overlayGranted) {
            overlayView.setVisibility(View.GONE);
            taskDownloader.setSuppressCallback(true);
        } else {
            overlayView.setVisibility(View.VISIBLE);
            updateOverlayVisibility();
        }
    }

    private void applyCpaReward() {
        TaskDialogHelper.getInstance().loadCpaFinishTasks(hostActivity, new CpaFinishListener() {
            @Override
            public void onCpaFinishLoaded(boolean flag, List<TaskCpaFinishEntity> finishTasks) {
                // Steps are marked done today and get a fixed 0.3 added to their reward. When flag
                // is true, this applies only to steps with exactly one match in the finished list;
                // otherwise it applies to every step. For example, 1.2 becomes 1.5. The list is
                // redrawn only on a loaded result, not on an empty one.
                if (flag) {
                    // 判断是否完成掉排重
                    for (int i = 0; i < adSteps.size(); i++) {
                        if (findCpaFinishCount(adSteps.get(i).stepId, finishTasks) == 1) {
                            adSteps.get(i).todayTaskDone = 1;
                            adSteps.get(i).reward = (float) (adSteps.get(i).reward + 0.3);
                        }
                    }
                } else {
                    for (int i = 0; i < adSteps.size(); i++) {
                        adSteps.get(i).todayTaskDone = 1;
                        adSteps.get(i).reward = (float) (adSteps.get(i).reward + 0.3);
                    }
                }
                stepAdapter.replaceAll(adSteps);
            }

            @Override
            public void onCpaFinishEmpty() {

            }
        }, task.adId, task.aimType);
    }

}
