/*
 * Drives the screen for one multi-step screenshot-upload task, from loading it to sending the user
 * to the upload screen for the current step. Startup registers a receiver for upload-submit
 * broadcasts, reads the task id and source type, builds the views and asks for permissions; a
 * grant calls onRefresh, which checks the user and then loads the task detail. The detail response
 * fills the header, picks the current step with findCurrentStep, fetches that step's upload items
 * for the floating helper data and loads a card price that redraws the step list. refreshTaskView
 * then hands the task to the downloader, and updateStatusView turns the current step's showStatus
 * into the status line, the action button and the four-stage indicator. The action button, the
 * step list and the guide dialog all branch on that same showStatus, and task, currentStep,
 * currentStepIndex and remainTime are the shared state they read.
 */
package com.belnelin.huluz.activity.task;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ImageLoader2;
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
import com.belnelin.huluz.activity.callback.DialogActionListener;
import com.belnelin.huluz.activity.callback.GuideListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.ProgressListener;
import com.belnelin.huluz.activity.callback.ReadyListener;
import com.belnelin.huluz.activity.dialog.ConfirmDialog3;
import com.belnelin.huluz.activity.dialog.TextListDialog;
import com.belnelin.huluz.activity.popupwindow.OptionPopup;
import com.belnelin.huluz.adapter.task.TaskStepAdapter;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.api.TaskDownloader;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.entity.xuanfu.SuspensionEntity;
import com.belnelin.huluz.entity.xuanfu.XuanfuDataInfoEntity;
import com.belnelin.huluz.guide.GuideManager;
import com.belnelin.huluz.http.request.ad.RGetTaskUploadDetailRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskUploadItemRequest;
import com.belnelin.huluz.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.ReceiveTaskResult;
import com.belnelin.huluz.http.result.task.TaskUploadDetailResult;
import com.belnelin.huluz.http.result.task.TaskUploadItemResult;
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
 * 截图多步骤
 */
public class DetailUploadManystepsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TaskStepAdapter.StepClickListener {

    /**
     * Bound to R.id.task_tip_text in initViews.
     */
    public TextView tipText;

    /**
     * Read from the key_data2 extra (default 0); a value of 1 or 2 picks the broadcast
     * onBackPressed sends before finishing, and any other value sends none.
     */
    private int sourceType;
    /**
     * The "more" menu. It is non-null only while it is showing, and both its dismiss listener and
     * popupClickListener set it back to null, so showMorePopup builds a new one each time.
     */
    private OptionPopup popupWindow;

    /**
     * Set around the abandon-confirm dialog creation so a repeated click during that handling
     * returns early.
     */
    private boolean abandonDialogShowing;

    private NestedScrollView scrollView;// 详情view
    private ImageView headerImage;// 详情view1
    private LinearLayout headerLayout;// 详情view1
    /**
     * Status bar height plus 45dp. It is the header's top padding and the scroll distance over
     * which the title bar fades in.
     */
    private int headerHeight;// 详情view顶部高度
    /**
     * Becomes true once the scroll passes headerHeight, so the dark-font status bar setup runs
     * once per crossing instead of on every scroll event.
     */
    private boolean darkStatusBar;
    private RecyclerView stepList;
    private TaskStepAdapter stepAdapter;
    /**
     * Index into task.adSteps chosen by findCurrentStep. Index 0 is the only step that goes
     * through receiveTask and runs the countdown.
     */
    private int currentStepIndex;
    private TaskUploadStepEntity currentStep;
    private TaskEntity task;
    /**
     * Seconds left, seeded from the current step or the receive response and decremented by
     * countdownHandler once per second.
     */
    private int remainTime;
    /**
     * Set by submitReceiver and consumed in onResume, which then does a full reload instead of the
     * light refresh.
     */
    private boolean uploadSubmitted;
    private int taskId, loadType;
    private TextView topRightText, tagText, stepStartText, stepSubmitText, stepReviewText, stepDoneText;
    /**
     * forgetGuideShown lets the next onBackPressed pass the forget guide and save its flag;
     * guideTipShown limits the guide tip check to the first refreshTaskView of this activity
     * instance.
     */
    private boolean forgetGuideShown, guideTipShown;

    /**
     * Only records the flag here; the reload itself waits for onResume, so it runs once the screen
     * is visible again.
     */
    private BroadcastReceiver submitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.huluz.action_upload_submit")) {
                uploadSubmitted = true;
            }
        }
    };

    /**
     * Message 101 is the countdown tick. While remainTime is above 0 it shows the remaining time
     * and posts itself again after 1000 ms. For example, 125 shows 2 minutes 5 seconds and leaves
     * 124, while 59 shows 59 seconds with no minute part.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                String msgText = "";
                // At zero or below, no new tick is posted, so the chain stops. The deadline
                // message is shown and onRefresh reloads the task from the server.
                if (remainTime <= 0) {
                    onRefresh();
                    msgText = "已经到达任务截止时间，请重新开始";
                } else {
                    if (remainTime >= 60) {
                        msgText = "剩余时间：" + (remainTime / 60) + "分";
                    } else {
                        msgText = "剩余时间：";
                    }
                    msgText += (remainTime % 60) + "秒";
                    // The value is formatted before it is decremented, so the text shows the count
                    // for this second.
                    remainTime -= 1;
                    countdownHandler.sendEmptyMessageDelayed(101, 1000);
                }
                statusText.setText(msgText);
            }
        }
    };

    /**
     * Requests phone-state and storage permissions through the base class. Data only loads after a
     * grant, which calls onRefresh; a denial closes the screen.
     */
    private void checkPermissions() {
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

    /**
     * Scans adSteps in order and returns at the first step that matches a rule, checked for each
     * step in this order: showStatus 3 picks the last step; -2 at index 0 picks index 0; 1, 0 or
     * -1 picks that step; -2 at a later index picks the step before it. For example, statuses [2,
     * 2, -2, -2] skip both 2s and stop at index 2, which selects index 1. If nothing matches, for
     * example when every step is 2, currentStep and currentStepIndex keep their earlier values,
     * which are null and 0 on the first load.
     */
    private TaskUploadStepEntity findCurrentStep() {

        for (int i = 0; i < task.adSteps.size(); i++) {
            if (task.adSteps.get(i).showStatus == 3) {
                currentStepIndex = task.adSteps.size() - 1;
                currentStep = task.adSteps.get(currentStepIndex);
                return currentStep;

            }
            if (i == 0 && task.adSteps.get(i).showStatus == -2) {
                currentStepIndex = i;
                currentStep = task.adSteps.get(i);
                return currentStep;
            }

            if (task.adSteps.get(i).showStatus == 1) {
                currentStepIndex = i;
                currentStep = task.adSteps.get(i);
                return currentStep;
            }
            if (task.adSteps.get(i).showStatus == 0) {
                currentStepIndex = i;
                currentStep = task.adSteps.get(i);
                return currentStep;
            }

            if (task.adSteps.get(i).showStatus == -1) {
                currentStepIndex = i;
                currentStep = task.adSteps.get(i);
                return currentStep;
            }
            if (task.adSteps.get(i).showStatus == -2) {
                currentStepIndex = i - 1;
                currentStep = task.adSteps.get(currentStepIndex);
                return currentStep;
            }

        }
        return currentStep;
    }

    /**
     * Fetches the task by taskId. onResultReceived fills the header and picks the current step;
     * onFinish ends the refresh spinner and, when a task is held, runs the channel check or
     * refreshTaskView.
     */
    private void loadTaskDetail() {
        RGetTaskUploadDetailRequest request = new RGetTaskUploadDetailRequest(taskId);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, TaskUploadDetailResult.class) {

            @Override
            public void onResultReceived(BaseResult result) {
                TaskUploadDetailResult data = (TaskUploadDetailResult) result;
                if (data != null && data.isSuccess()) {
                    if (data.data != null) {
                        task = data.data;
                        configPackage = task.packageId;
                        titleView.setTitle(task.title);
                        subtitleText.setText(task.subTitle);
                        TaskDialogHelper.getInstance().setDinTypeface(activity, moneyText);
                        // Drops the fraction when the formatted amount is longer than six
                        // characters. For example, "123456.78" becomes "123456", while "99.50"
                        // stays as it is.
                        String mincome = StringUtil.formatFloatGrouped(task.incomeAll, 2);
                        if (mincome.length() > 6 && mincome.contains(".")) {
                            mincome = mincome.substring(0, mincome.lastIndexOf("."));
                        }
                        moneyText.setText("+" + mincome);
                        // An empty labels list hides the tag container; otherwise only the first
                        // label's content is shown.
                        if (!(task.labels.size() > 0)) {
                            findViewById(R.id.task_item_tag_rl).setVisibility(View.GONE);
                        } else {
                            TextView tag = findViewById(R.id.tag_text);
                            tag.setText(task.labels.get(0).content);
                        }
                        ImageLoader2.load((SimpleDraweeView) findViewById(R.id.task_item_logo), Uri.parse(task.logo));
                        ((TextView) findViewById(R.id.task_detail_title_tv)).setText(task.title);
                        if (StringUtil.isNotBlank(task.tips)) {
                            findViewById(R.id.task_des_ll).setVisibility(View.VISIBLE);
                            RichTextHelper.setRichTextWithJump(activity, findViewById(R.id.task_des_tv), task.tips);
                        } else {
                            findViewById(R.id.task_des_ll).setVisibility(View.GONE);
                        }
                        if (task.adSteps != null && task.adSteps.size() > 0) {
                            findCurrentStep();
                            // When no step matched, this returns before the item load, the card
                            // price and remainTime are touched.
                            if (currentStep == null) {
                                return;
                            }
                            // Must run after findCurrentStep, because the request uses
                            // currentStep.stepId.
                            loadTaskItems();
                            // Loads the card price for the current step's type. When the price is
                            // above 0, it goes to the first step that has status -2 at index 0 or
                            // status 1. The adapter is given the full step list in either case, so
                            // the list redraws even with no price.
                            TaskDialogHelper.getInstance().loadCardPrice(activity, currentStep.stepType, new ProgressListener() {
                                @Override
                                public void onProgressChanged(boolean isShowCard, float cardPrice) {
                                    if (cardPrice > 0) {
                                        for (int j = 0; j < task.adSteps.size(); j++) {
                                            if (j == 0 && task.adSteps.get(j).status == -2) {
                                                task.adSteps.get(j).cardMoney = cardPrice;
                                                break;
                                            } else if (task.adSteps.get(j).status == 1) {
                                                task.adSteps.get(j).cardMoney = cardPrice;
                                                break;
                                            }
                                        }
                                    }
                                    stepAdapter.replaceAll(task.adSteps);
                                }
                            });
                            // Seeds the countdown that updateStatusView starts for step 0.
                            remainTime = currentStep.remainTime;
                            // Scrolls the horizontal step list so the current step is in view.
                            stepList.getLayoutManager().scrollToPosition(currentStepIndex);
                        } else {
                            ToastUtil2.showNonEmptyMessage(context, "操作失败");
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, "操作失败");
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(context, "操作失败");
                }
            }

            @Override
            public void onFinish() {
                finishRefresh();
                if (task != null) {
                    // For aimType 1, the channel dialog decides what follows: toggle stores the
                    // chosen channel and refreshes the view, cancel refreshes the view, and
                    // confirm only ends the refresh spinner.
                    if (task.aimType == 1) {
                        RequestHelper.checkTaskChannel(activity, task, new DialogActionListener() {
                            @Override
                            public void onToggle(boolean isOtherchannel) {
                                task.isOtherchannel = isOtherchannel;
                                refreshTaskView();
                            }

                            @Override
                            public void onCancel() {
                                refreshTaskView();
                            }

                            @Override
                            public void onConfirm() {
                                finishRefresh();
                            }
                        });
                    } else {
                        refreshTaskView();
                    }
                }
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, "操作失败.");
            }
        });
    }

    /**
     * Fetches the upload items for the current step, passing -1 as the second argument. A
     * successful, non-empty response rebuilds xuanfuData from the task's title, logo and package,
     * plus one SuspensionEntity per item built from its tips, demo image and demo size. An empty
     * or failed response leaves the earlier xuanfuData and suspensionList in place.
     */
    private void loadTaskItems() {
        RGetTaskUploadItemRequest request = new RGetTaskUploadItemRequest(currentStep.stepId, -1);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, TaskUploadItemResult.class) {

            @Override
            public void onResultReceived(BaseResult result) {
                TaskUploadItemResult data = (TaskUploadItemResult) result;
                if (data != null && data.isSuccess()) {
                    if (data.data != null && data.data.size() > 0) {
                        configPackage = task.packageId;
                        xuanfuData = new XuanfuDataInfoEntity();
                        xuanfuData.title = task.title;
                        xuanfuData.imgUrl = task.logo;
                        xuanfuData.packageId = task.packageId;
                        suspensionList = new ArrayList<>();
                        for (TaskUploadItemEntity item : data.data) {
                            suspensionList.add(new SuspensionEntity(item.tips, item.demo, item.demoWidth, item.demoLength));
                        }
                        xuanfuData.list = suspensionList;
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 初始化界面变量
     */
    @Override
    protected void initViews() {
        super.initViews();
        topRightText = (TextView) findViewById(R.id.top_right_texe);
        dragView = (MyDragView) findViewById(R.id.float_widget);
        countdownText = (TextView) findViewById(com.iBookStar.R.id.tv_time);
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating drag view requests for the same taskId on each tap.
                requestNew3DayTask(activity, taskId);
            }
        });
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.task_swipe_layout);
        refreshLayout.setColorSchemeResources(R.color.color_1bb9ef, R.color.color_ffd507);
        refreshLayout.setOnRefreshListener(this);
        tipText = (TextView) findViewById(R.id.task_tip_text);
        titleView = (TitleView) findViewById(R.id.task_detail_title);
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
                showMorePopup(titleView.getRightView());
            }
        });
        // Screen width in pixels; the header image and overlay sizes below are derived from it.
        int sp = ScreenUtil.getScreenWidth(activity);

        stepList = findViewById(R.id.upload_manysteps_list);
        stepAdapter = new TaskStepAdapter(activity);
        stepAdapter.setStepClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Horizontal layout, so the steps scroll side by side and scrollToPosition moves along
        // that axis.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stepList.setLayoutManager(layoutManager);
        stepList.setAdapter(stepAdapter);

        // 标题栏渐变色设置
        titleView.setDrak2(0, true);
        titleView.setTransStyle();
        stepStartText = (TextView) findViewById(R.id.step_1);
        stepSubmitText = (TextView) findViewById(R.id.step_2);
        stepReviewText = (TextView) findViewById(R.id.step_3);
        stepDoneText = (TextView) findViewById(R.id.step_4);

        // Only the first three stage labels get their text here; the fourth keeps its layout text.
        stepStartText.setText("开始任务");
        stepSubmitText.setText("提交截图");
        stepReviewText.setText("等待审核");

        moneyText = (TextView) findViewById(R.id.tv_today_income);
        tagText = (TextView) findViewById(R.id.tag_text);
        subtitleText = (TextView) findViewById(com.iBookStar.R.id.tv_des);

        statusText = (TextView) findViewById(R.id.task_progress_tip);
        actionText = (TextView) findViewById(R.id.mission_state);

        actionText.setOnClickListener(this);
        progressView = (MyProgressView) findViewById(R.id.task_install_progress);
        // The downloader's progress view and the action and status views start hidden, and
        // updateStatusView reveals them once a step's status is known.
        taskDownloader = new TaskDownloader(this, 0, progressView, null);
        taskDownloader.setProgressVisibility(View.GONE);
        actionText.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        headerImage = (ImageView) findViewById(R.id.header_iamge);
        // Keeps a 375:135 ratio. For example, a 1080 px width gives 1080 * 135 / 375 = 388 px,
        // since integer division drops the fraction.
        ScreenUtil.setViewSize(activity, headerImage, sp, sp * 135 / 375);
        headerLayout = findViewById(R.id.detail_header_ll);
        // The padding pushes the header content below the status bar and the 45dp title bar.
        headerHeight = statusBarHeight + ScreenUtil.dp2px(activity, 45);
        headerLayout.setPadding(0, headerHeight, 0, 0);
        scrollView = (NestedScrollView) findViewById(R.id.task_detail_scrollview);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY < headerHeight) {
                    // Title bar alpha grows linearly over the header height. For example, with
                    // headerHeight 200 and scrollY 100, alpha is 100 * 255 / 200 = 127. The
                    // light-font status bar is set up again on every scroll event in this range.
                    int alpha = scrollY * 0xFF / headerHeight;
                    darkStatusBar = false;
                    titleView.setDrak2(alpha, true);
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                } else {
                    // Past the header, the dark setup runs only once until the scroll comes back
                    // above headerHeight.
                    if (!darkStatusBar) {
                        darkStatusBar = true;
                        titleView.setDrak2(255, false);
                        ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                    }
                }
            }
        });

        // wideWidth leaves 198dp of margin and narrowWidth leaves 50dp; the images below keep
        // fixed ratios from these widths. For example, narrowWidth 975 gives overlay layouts 975 *
        // 200 / 325 = 600 px high.
        wideWidth = sp - ScreenUtil.dp2px(activity, 198);
        narrowWidth = sp - ScreenUtil.dp2px(activity, 50);

        overlayView = findViewById(R.id.van3_root);
        closeImage = (ImageView) findViewById(R.id.template_imageview);
        overlayLayoutA = (RelativeLayout) findViewById(R.id.left_ll);
        overlayLayoutB = (RelativeLayout) findViewById(R.id.right_ll);
        usageTipText = (TextView) findViewById(R.id.guide_clew_ll);
        overlayTipText = (TextView) findViewById(R.id.main_top_btn_tv);
        usageTipText.setOnClickListener(this);
        overlayTipText.setOnClickListener(this);
        ScreenUtil.setViewSize(activity, closeImage, wideWidth, wideWidth * 21 / 179);
        ScreenUtil.setViewSize(activity, overlayLayoutA, narrowWidth, narrowWidth * 200 / 325);
        ScreenUtil.setViewSize(activity, overlayLayoutB, narrowWidth, narrowWidth * 200 / 325);
        // The overlay root and both tip texts route their clicks to onClick, which opens the
        // matching permission screen.
        overlayLayoutA.setVisibility(View.GONE);
        overlayView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 16452, a missing extra or a value of 0 closes this
        // screen. Any other value resumes the upload in the first fragment.
        if (resultCode == RESULT_OK) {
            if (requestCode == 16452) {
                if (data == null || data.getIntExtra("com.belnelin.huluz.key_data", 0) == 0) {
                    finish();
                } else {
                    if (fragments != null && fragments.size() > 0) {
                        ((TaskUploadStepFragment) fragments.get(0)).resumeUpload();
                    }
                }
            }
        } else {
            // This check sits in the branch for results other than RESULT_OK and runs only on
            // Android M and above. It reads the overlay permission again: if it is missing, a
            // toast shows and the overlay layouts reappear; if it is granted, the overlay is
            // hidden and the downloader action runs.
            if (requestCode == 4047 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    ToastUtil2.showNonEmptyMessage(activity, "授权失败");
                    showOverlayLayouts();
                } else {
                    overlayGranted = true;
                    ToastUtil2.showNonEmptyMessage(activity, "授权成功");
                    if (overlayGranted == true) {
                        overlayView.setVisibility(View.GONE);
                        taskDownloader.handleAction();
                    } else {
                        showOverlayLayouts();
                    }
                }
            }
        }
    }

    /**
     * The first back press, while the saved account_guide_forget flag is false, shows the forget
     * guide and returns. The guide's next callback sets forgetGuideShown and calls this method
     * again, which reaches the else branch and saves the flag, so the guide appears only once
     * across launches. After that, a broadcast chosen by sourceType is sent and the screen
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if (forgetGuideShown == false) {
            if (!YdApplication.getInstance().getBoolean("account_guide_forget", false)) {//弹出指导
                GuideManager.getInstance().showForgetGuide(activity, new GuideListener() {
                    @Override
                    public void onGuideShow(com.app.hubert.guide.core.Controller guide) {
                        guideHelper = guide;
                    }

                    @Override
                    public void onGuideStep(int step) {

                    }

                    @Override
                    public void onGuideNext() {
                        forgetGuideShown = true;
                        onBackPressed();
                    }
                });
                return;
            }
        } else {
            YdApplication.getInstance().saveBoolean("account_guide_forget", true);
        }
        if (sourceType == 1) {
            Intent intent = new Intent("com.belnelin.huluz.action_to_upload");
            sendBroadcast(intent);
        } else if (sourceType == 2) {
            Intent intent = new Intent("com.belnelin.huluz.action_to_doing");
            sendBroadcast(intent);
        }
        finish();
    }

    /**
     * The two tip views open the usage-access settings and the overlay permission request. The
     * action button branches on the current step's showStatus.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.guide_clew_ll:
                openUsageAccessSettings(activity);
                break;
            case R.id.main_top_btn_tv:
                requestOverlayPermission(activity);
                break;

            case R.id.mission_state:

                if (currentStep != null) {
                    if (currentStep.showStatus == -2 || currentStep.showStatus == -1) {// 开始任务或重新开始
                        // For a later step, the xuanfu broadcast goes out before the upload item
                        // screen opens. The current step, package id and task are passed as
                        // extras, and the last two only when a task is loaded.
                        if (currentStepIndex != 0) {
                            Intent intent = new Intent("com.belnelin.huluz.action_xuanfu_view");
                            sendBroadcast(intent);
                            Intent item = new Intent(activity, TaskUploadItemActivity.class);
                            item.putExtra("com.belnelin.huluz.key_data", currentStep);
                            if (task != null) {
                                item.putExtra("com.belnelin.huluz.key_data2", task.packageId);
                                item.putExtra("com.belnelin.huluz.key_data3", task);
                            }
                            startActivity(item);
                        } else {
                            // For step 0, the task cannot start without a ready SIM or multiple
                            // SIMs unless the saved account_SIM_OUT flag is true; otherwise
                            // receiveTask claims the task.
                            if (!YdApplication.getInstance().hasReadySim() && !YdApplication.getInstance().hasMultiSim(activity) && !YdApplication.getInstance().getBoolean("account_SIM_OUT", false)) {
                                ToastUtil2.showNonEmptyMessage(activity, "请插入SIM卡后再开始任务");
                            } else {
                                receiveTask();
                            }
                        }
                    } else {
                        // Any other showStatus opens the upload item screen in the same way as a
                        // later step above.
                        Intent intent = new Intent("com.belnelin.huluz.action_xuanfu_view");
                        sendBroadcast(intent);
                        Intent item = new Intent(activity, TaskUploadItemActivity.class);
                        item.putExtra("com.belnelin.huluz.key_data", currentStep);
                        if (task != null) {
                            item.putExtra("com.belnelin.huluz.key_data2", task.packageId);
                            item.putExtra("com.belnelin.huluz.key_data3", task);
                        }
                        startActivity(item);
                    }
                }

                break;
        }
    }

    /**
     * 初始化加载
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The receiver is registered first so submit broadcasts are caught for the whole screen
        // lifetime, and onDestroy unregisters it. The content view has to be set before initViews
        // looks up views, and checkPermissions comes last because a grant calls onRefresh, which
        // uses those views.
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.huluz.action_upload_submit");
        registerReceiver(submitReceiver, filter);
        taskId = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        sourceType = getIntent().getIntExtra("com.belnelin.huluz.key_data2", 0);
        setContentView(R.layout.activity_task_details_manysteps);
        initViews();
        checkPermissions();
    }

    /**
     * Removing pending tick 101 stops the countdown from calling onRefresh or writing to views
     * after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(submitReceiver);
        taskDownloader.cancelDownload();
        countdownHandler.removeMessages(101);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the pause so the next onResume runs handleTaskClick to recheck the permission
        // overlay.
        paused = true;
    }

    /**
     * Called by the swipe gesture, a permission grant, countdown expiry and onResume after a
     * submit. The task detail and checkNew3Day run only once checkTaskUserWithError reports
     * loading start, and its messages are ignored.
     */
    @Override
    public void onRefresh() {
        loadType = 2;
        checkTaskUserWithError(taskId, new LoadingCallback() {
            @Override
            public void onLoadingMessage(String message) {

            }

            @Override
            public void onLoadingStart() {
                loadTaskDetail();
                checkNew3Day();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a submit broadcast, the task is reloaded from the server; otherwise only the
        // downloader button and the status views are refreshed from the data already held.
        if (uploadSubmitted) {
            uploadSubmitted = false;
            onRefresh();
        } else {
            taskDownloader.refreshButtonState();
            updateStatusView();
        }
        // Skipped on first launch, because paused is only set by onPause.
        if (paused) {
            paused = false;
            handleTaskClick();
        }
    }

    /**
     * Claims the task by task.adId with a loading indicator that onFinish hides. On success, the
     * current step is set to showStatus 1 locally and remainTime is taken from the response.
     * updateStatusView then starts the countdown for step 0, and the downloader action runs. A
     * failed result shows the server's msg.
     */
    private void receiveTask() {
        showLoading(activity);
        RReceiveUploadTaskRequest request = new RReceiveUploadTaskRequest(task.adId);
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, ReceiveTaskResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                ReceiveTaskResult data = (ReceiveTaskResult) result;
                if (data != null) {
                    if (data.isSuccess()) {
                        ToastUtil2.showNonEmptyMessage(activity, "领取成功啦，赶紧去赚钱吧～");
                        if (currentStep != null) {
                            currentStep.showStatus = 1;
                        }
                        if (data.data != null) {
                            remainTime = data.data.remainTime;
                        }
                        updateStatusView();
                        taskDownloader.handleAction();
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, data.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, getString(R.string.data_exception_errmsg));
                }
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(activity, getString(R.string.http_errmsg));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * checkPermissionStates refreshes the overlay and usage-access flags. When both are granted,
     * the overlay is hidden and downloader callbacks are suppressed; otherwise the overlay is
     * shown and its layouts updated.
     */
    public void handleTaskClick() {
        checkPermissionStates();
        if (overlayGranted == true && usageAccessGranted == true) {
            overlayView.setVisibility(View.GONE);
            taskDownloader.setSuppressCallback(true);
        } else {
            overlayView.setVisibility(View.VISIBLE);
            updateOverlayVisibility();
        }
    }

    /**
     * Maps the current step's showStatus to the status text, its color, the progress view and the
     * action button. A status that no case lists leaves those views as they were.
     */
    private void updateStatusView() {
        if (currentStep != null) {
            switch (currentStep.showStatus) {
                case -2:
                    statusText.setVisibility(View.GONE);
                    taskDownloader.setProgressVisibility(View.GONE);
                    actionText.setText("开始任务");
                    actionText.setEnabled(true);
                    actionText.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("任务将在24h内审核完成～");
                    statusText.setTextColor(getResources().getColor(R.color.green));
                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    actionText.setText("任务审核中");
                    actionText.setEnabled(false);
                    actionText.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("剩余时间：");
                    statusText.setTextColor(getResources().getColor(R.color.green));
                    // Any pending tick is removed before a new one is posted. Without this,
                    // repeated calls from onResume or receiveTask would run parallel chains that
                    // count down twice per second.
                    countdownHandler.removeMessages(101);
                    // Only step 0 counts down; a later step shows that the task has been received.
                    if (currentStepIndex == 0) {
                        countdownHandler.sendEmptyMessageDelayed(101, 1000);
                    } else {
                        statusText.setText("任务已领取");
                    }

                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    actionText.setText("提交");
                    actionText.setEnabled(true);
                    actionText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 3:
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("任务已经完成");
                    statusText.setTextColor(getResources().getColor(R.color.green));
                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    actionText.setText("奖励已经发放");
                    actionText.setEnabled(false);
                    actionText.setVisibility(View.VISIBLE);
                    break;
                case -1:
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(currentStep.tips);
                    statusText.setTextColor(getResources().getColor(R.color.red));
                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    actionText.setText("审核未通过，请点击重新开始");
                    actionText.setEnabled(true);
                    actionText.setVisibility(View.VISIBLE);
                    break;
            }
            // Exactly one of the four stage labels is selected: 2 or 3 selects done, 0 selects
            // review, 1 selects submit, and any other value selects start.
            if (currentStep.showStatus == 2 || currentStep.showStatus == 3) {
                stepDoneText.setSelected(true);
                stepReviewText.setSelected(false);
                stepSubmitText.setSelected(false);
                stepStartText.setSelected(false);
            } else if (currentStep.showStatus == 0) {
                stepDoneText.setSelected(false);
                stepReviewText.setSelected(true);
                stepSubmitText.setSelected(false);
                stepStartText.setSelected(false);
            } else if (currentStep.showStatus == 1) {
                stepDoneText.setSelected(false);
                stepReviewText.setSelected(false);
                stepSubmitText.setSelected(true);
                stepStartText.setSelected(false);
            } else {
                stepDoneText.setSelected(false);
                stepReviewText.setSelected(false);
                stepSubmitText.setSelected(false);
                stepStartText.setSelected(true);
            }
            if (currentStep != null) {
                // A step at -2 keeps the start button as set above, whatever the task's aimType.
                if (currentStep.showStatus == -2) {
                    return;
                }
                // aimType 1 shows the action button only when the task's package is installed.
                // aimType 2 shows both the progress view and the button, and any other type hides
                // the progress view.
                if (task.aimType == 1) {
                    if (TaskDialogHelper.getInstance().isPackageInstalled(activity, task.packageId)) {
                        actionText.setVisibility(View.VISIBLE);
                    } else {
                        actionText.setVisibility(View.GONE);
                    }
                } else if (task.aimType == 2) {
                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    actionText.setVisibility(View.VISIBLE);
                } else {// 其他
                    taskDownloader.setProgressVisibility(View.GONE);
                    actionText.setVisibility(View.VISIBLE);
                }
            }
        }
        // Downloader state 1 hides the action button, whatever was set above; with no current
        // step, the button is shown.
        if (taskDownloader.getState() == 1) {
            actionText.setVisibility(View.GONE);
        } else if (currentStep == null) {
            actionText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The task must be handed to the downloader before its button state and the status views are
     * refreshed. guideTipShown is set before the status check, so a first load at status 0, 2 or 3
     * also uses up the one guide-tip chance. If currentStep is null here, the dereference throws
     * and is caught, and only the stack trace is printed.
     */
    private void refreshTaskView() {
        taskDownloader.setTask(task);
        taskDownloader.refreshButtonState();
        updateStatusView();
        try {
            if (!guideTipShown) {
                guideTipShown = true;
                if (currentStep.showStatus == 1) {
                    showGuideTipIfNeeded();
                } else if (currentStep.showStatus == -1) {
                    showGuideTipIfNeeded();
                } else if (currentStep.showStatus == -2) {
                    showGuideTipIfNeeded();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the menu only when none is showing. The fourth argument is true when no
     * task is loaded or no teach video exists for its aimType. Dismissing the menu restores full
     * brightness, drops the reference and turns the title arrow back.
     */
    private void showMorePopup(View contentView) {
        if (popupWindow == null) {
            popupWindow = new OptionPopup(activity, popupClickListener, false, (task == null || !StringUtil.isNotBlank(YdApplication.getInstance().getTeachVideo(task.aimType))), false);
            popupWindow.showAtLocation(contentView, Gravity.RIGHT | Gravity.TOP, ScreenUtil.dp2px(activity, 10), ScreenUtil.dp2px(activity, 68));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow.dimActivity(activity, 1.0f);
                    popupWindow.dismiss();
                    popupWindow = null;
                    titleView.rotateArrow(false);
                }
            });
        }
    }

    /**
     * Each item first closes the menu in the same way as its dismiss listener. The bottom item
     * opens a confirm dialog whose onReady abandons the task through requestForgetTask(taskId).
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow.dimActivity(activity, 1.0f);
            popupWindow.dismiss();
            popupWindow = null;
            titleView.rotateArrow(false);
            switch (v.getId()) {
                case R.id.top_item:// 分享
                    ActivityNavigator.openInvite(activity);
                    break;
                case R.id.middle_item:// 联系官方
                    ActivityNavigator.openHelpPage(activity, YdApplication.getInstance().getTeachVideo(task.aimType));
                    break;
                case R.id.bottom_item:// 放弃任务
                    if (abandonDialogShowing) {
                        return;
                    }
                    abandonDialogShowing = true;
                    ConfirmDialog3 dialog = new ConfirmDialog3(activity, new ReadyListener() {
                        @Override
                        public void onClick() {

                        }

                        @Override
                        public void onReady() {
                            requestForgetTask(taskId);
                        }
                    });
                    // The dialog is shown only while the activity is not finishing; the title and
                    // content are set after show.
                    if (!activity.isFinishing() && !dialog.isShowing()) {
                        dialog.show();
                        dialog.setTitle("要狠心放弃吗？");
                        dialog.setContent("任务份数有限，放弃后可能无法再次参与，请勿随意放弃！");
                    }
                    abandonDialogShowing = false;
                    break;
            }
        }
    };

    /**
     * Shows the task's guidedStep text at most once per calendar day per task. The text is
     * URL-decoded first, and nothing is shown if it is blank. The last display time is stored
     * under the task id as a string key; the default of 0 means a first visit is never the same
     * day, so the tip shows and now is saved.
     */
    private void showGuideTipIfNeeded() {
        if (task == null || !StringUtil.isNotBlank(task.guidedStep)) {
            return;
        }
        String tipText = task.guidedStep;
        tipText = StringUtil.urlDecode(tipText);
        if (!StringUtil.isNotBlank(tipText)) {
            return;
        }
        String[] texts = tipText.split("\\|");
        if (!(texts.length > 0)) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // 同一天内只弹出一次
        boolean showTip = TimeUtils.isSameDay(currentTime, YdApplication.getInstance().getLong("" + taskId, 0l));
        if (showTip == false) {
            // The whole decoded text is passed on, not the parts produced by the split.
            showGuideDialog(tipText);
            YdApplication.getInstance().saveLong("" + taskId, currentTime);
        }
    }

    /**
     * Reuses a dialog that is already built. Closing it continues the task: status 1 or -1 runs
     * the downloader action, and -2 clicks the action button to start. Clearing the reference on
     * dismiss makes the next call build a fresh dialog.
     */
    private void showGuideDialog(String tip) {
        if (textListDialog == null) {
            textListDialog = new TextListDialog(activity, tip, 0, new ActionListener() {
                @Override
                public void onAction() {
                }

                @Override
                public void onCancelAction() {
                    if (currentStep != null) {
                        if (currentStep.showStatus == 1) {
                            taskDownloader.handleAction();
                        } else if (currentStep.showStatus == -1) {
                            taskDownloader.handleAction();
                        } else if (currentStep.showStatus == -2) {
                            actionText.performClick();
                        }
                    }
                }

            });
        }
        if (!activity.isFinishing() && !textListDialog.isShowing()) {
            textListDialog.show();
        }
        textListDialog.setOnDismissListener(dialog -> clearTipDialog(dialog));
    }

    private void clearTipDialog(DialogInterface dialog) {
        textListDialog = null;
    }

    /**
     * Reacts only when the tapped position is the current step. At status 1, a blank package id or
     * "1" opens the upload item screen directly; for any other package, the screen opens only when
     * it is installed, and otherwise the downloader action runs. Status 0 and -1 show a toast, and
     * -2 clicks the action button only while it is visible. Exceptions are caught and printed.
     */
    @Override
    public void onStepClick(int position) {
        if (currentStep != null) {
            try {
                if (currentStepIndex == position) {
                    if (currentStep.showStatus == 1) {
                        if (task != null) {
                            if (!StringUtil.isNotBlank(task.packageId) || task.packageId.equals("1")) {
                                Intent intent = new Intent("com.belnelin.huluz.action_xuanfu_view");
                                sendBroadcast(intent);
                                Intent item = new Intent(activity, TaskUploadItemActivity.class);
                                item.putExtra("com.belnelin.huluz.key_data", currentStep);
                                if (task != null) {
                                    item.putExtra("com.belnelin.huluz.key_data2", task.packageId);
                                    item.putExtra("com.belnelin.huluz.key_data3", task);
                                }
                                startActivity(item);
                            } else {
                                if (TaskDialogHelper.getInstance().isPackageInstalled(activity, task.packageId)) {
                                    Intent intent = new Intent("com.belnelin.huluz.action_xuanfu_view");
                                    sendBroadcast(intent);
                                    Intent item = new Intent(activity, TaskUploadItemActivity.class);
                                    item.putExtra("com.belnelin.huluz.key_data", currentStep);
                                    if (task != null) {
                                        item.putExtra("com.belnelin.huluz.key_data2", task.packageId);
                                        item.putExtra("com.belnelin.huluz.key_data3", task);
                                    }
                                    startActivity(item);
                                } else {
                                    taskDownloader.handleAction();
                                }

                            }
                        }
                    } else if (currentStep.showStatus == 0) {
                        ToastUtil2.showNonEmptyMessage(activity, "任务审核中");
                    } else if (currentStep.showStatus == -1) {
                        ToastUtil2.showNonEmptyMessage(activity, "审核未通过");
                    } else if (currentStep.showStatus == -2) {
                        if (actionText.getVisibility() == View.VISIBLE) {
                            actionText.performClick();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
