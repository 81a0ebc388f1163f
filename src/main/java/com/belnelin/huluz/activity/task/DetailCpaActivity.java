/*
 * Drives a detail screen for a staged install-and-try task: it loads the task from the server,
 * renders the current step, its reward and the progress tabs, and reports try-out time until the
 * server says the step is done. Startup runs onCreate, then initViews, then a permission request
 * whose grant calls onRefresh, which loads the detail and fills taskEntity, stepIndex and
 * taskUploadStepEntityList for the other methods to read. refreshTaskView and updateTabSelection
 * turn showStatus and the taskDownloader state into button text and tab highlights, and they are
 * re-run after each state change. checkInstalledPackage reports elapsed time on each call, and a
 * completed report sets flags that onResume turns into a reward refresh and a next-task lookup.
 */
package com.belnelin.huluz.activity.task;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.belnelin.huluz.activity.dialog.TaskRewardDialog2;
import com.belnelin.huluz.activity.dialog.TaskStepRewardDialog;
import com.belnelin.huluz.activity.dialog.TextListDialog;
import com.belnelin.huluz.activity.dialog.ConfirmDialog3;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.BountyDetailListener;
import com.belnelin.huluz.activity.callback.CpaFinishListener;
import com.belnelin.huluz.activity.callback.DialogActionListener;
import com.belnelin.huluz.activity.callback.GuideListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.ProgressListener;
import com.belnelin.huluz.activity.callback.ReadyListener;
import com.belnelin.huluz.activity.callback.TaskListListener;
import com.belnelin.huluz.activity.callback.TaskTopTodayListener;
import com.belnelin.huluz.activity.callback.TicketListListener;
import com.belnelin.huluz.activity.popupwindow.OptionPopup;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.api.TaskDownloader;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.ReceiveTaskEntity;
import com.belnelin.huluz.entity.task.TaskCpaFinishEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.entity.xuanfu.SuspensionEntity;
import com.belnelin.huluz.entity.xuanfu.XuanfuDataInfoEntity;
import com.belnelin.huluz.guide.GuideManager;
import com.belnelin.huluz.http.request.ad.RGetTaskCpaDetailRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskCpaDetailTimeRequest;
import com.belnelin.huluz.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.ReceiveTaskResult;
import com.belnelin.huluz.http.result.task.TaskCpaDetailResult;
import com.belnelin.huluz.http.result.task.TaskCpaDetailTimeResult;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.RichTextHelper;
import com.belnelin.huluz.widget.TaskUploadItemsView;

import java.util.ArrayList;
import java.util.List;

/**
 * CPA任务详情页
 */
public class DetailCpaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Null until the first successful detail load. receiveUploadTask and checkInstalledPackage
     * change its showStatus locally, so the view updates before the next reload.
     */
    private TaskEntity taskEntity;
    private TextView stepDescView;
    private TextView stepProgressView;
    /**
     * Read from the launching intent in onCreate and 0 when the extra is absent; its string form
     * is also the preference key for the daily guide timestamp.
     */
    private int taskId;
    /**
     * 1-based position of the current step, copied from orderIndex, so adSteps is always indexed
     * with stepIndex - 1 and step 1 maps to element 0. The value -1 makes the detail load report
     * an expired task and close the screen.
     */
    private int stepIndex;
    /**
     * Set when the loaded task is expired; showGuideIfNeeded then does nothing, so no guide dialog
     * opens over a closing screen.
     */
    private boolean finishedExit;
    private TaskUploadItemsView uploadItemsView;//上传类型的item
    /**
     * guideChecked makes the guide check run once per screen; todayTipsChecked holds the toggle
     * from the sign-status dialog and is passed to the reward dialogs; todayDone and inTaskApp
     * drive the toasts in checkInstalledPackage; guideShowing lets the second back press close the
     * screen.
     */
    private boolean guideChecked, todayTipsChecked, topTodayReward, todayDone, inTaskApp, guideShowing;
    private LinearLayout rewardCardLayout;
    private TextView rewardCardText, rewardCardView, labelView, startTab, installTab, playTab, finishTab;
    /**
     * Follow-up task picked at random by loadNextStepData and passed into the reward dialogs; null
     * when the follow-up list is empty.
     */
    private TaskEntity nextTask;

    /**
     * Asks for phone-state and storage access. The first detail load starts only from onGranted,
     * and a denial closes the screen, so the page's first load waits for both permissions.
     */
    private void requestPermissions() {
        List<PermissionEntity> permissions = new ArrayList<>();
        permissions.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        permissions.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));

        super.checkPermissions(permissions, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                DetailCpaActivity.this.onRefresh();
            }

            @Override
            public void onDenied() {
                DetailCpaActivity.this.finish();
            }
        });
    }

    /**
     * Binds the task to taskDownloader and redraws the buttons on every call, then decides once
     * per screen whether to show the step guide. guideChecked is set before the early returns, so
     * a task skipped here (null, downloader state 1 or 2, showStatus 2 or a blank guidedStep) is
     * not checked again even if its state changes later.
     */
    private void showGuideIfNeeded() {
        taskDownloader.setTask(taskEntity);
        refreshTaskView();
        if (!finishedExit) {
            try {
                if (!guideChecked) {
                    guideChecked = true;

                    if (taskEntity == null || taskDownloader.getState() == 1 || taskDownloader.getState() == 2) {
                        return;
                    }
                    if (taskEntity.showStatus == 2 || !StringUtil.isNotBlank(taskEntity.guidedStep)) return;
                    String guideText = StringUtil.urlDecode(taskEntity.guidedStep);
                    // A guide made only of '|' separators splits into zero parts, because split
                    // drops trailing empty strings, and shows nothing.
                    if (StringUtil.isNotBlank(guideText) && guideText.split("\\|").length > 0) {

                        // The guide appears at most once per calendar day per task: the last show
                        // time is stored under the task id, and a stored time on the same day
                        // returns early. The default of 0 lets a task that was never shown pass,
                        // and the time is saved only after the dialog is requested.
                        long now = System.currentTimeMillis();
                        boolean shouldShowToday = !TimeUtils.isSameDay(now, YdApplication.getInstance().getLong("" + taskId, 0L));
                        if (!shouldShowToday) {
                            return;
                        }
                        showGuideDialog(guideText);
                        YdApplication.getInstance().saveLong("" + taskId, now);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Click handler for the three rows of the options popup. Each click first restores the window
     * dim to 1.0, dismisses the popup and clears morePopup so showMorePopup builds a new one next
     * time, then resets the title arrow before acting on the row.
     */
    private View.OnClickListener handler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            morePopup.dimActivity(activity, 1.0F);
            morePopup.dismiss();
            morePopup = null;

            titleView.rotateArrow(false);

            switch (v.getId()) {
                case R.id.middle_item:
                    // The middle row opens the teaching video configured for the task's aimType;
                    // showMorePopup hides this row when that video is blank.
                    ActivityNavigator.openAnswerWeb(activity, YdApplication.getInstance().getTeachVideo(taskEntity.aimType));
                    break;
                case R.id.top_item:
                    ActivityNavigator.openCustomerService(activity);
                    break;
                case R.id.bottom_item:
                    if (giveUpInProgress) return;
                    giveUpInProgress = true;
                    // Only onReady sends requestForgetTask for the current taskId; the dialog's
                    // onClick callback does nothing, so the task is given up only through that
                    // confirmation.
                    ConfirmDialog3 confirmDialog3 = new ConfirmDialog3(activity, new ReadyListener() {
                        @Override
                        public void onReady() {
                            requestForgetTask(taskId);
                        }

                        @Override
                        public void onClick() {

                        }
                    });
                    confirmDialog3.show();
                    confirmDialog3.setTitle("要狠心放弃吗？");
                    confirmDialog3.setContent("任务份数有限，放弃后可能无法再次参与，请勿随意放弃！");

                    giveUpInProgress = false;
                    break;
            }
        }
    };

    /**
     * Listener for the main upload flow of the items view: it shows the loading indicator on
     * start, hides it on completion or error, and toasts any non-empty error message. onData
     * ignores its values.
     */
    private TaskCallback uploadFlowListener = new TaskCallback() {
        @Override
        public void onComplete() {
            hideLoading();
        }

        @Override
        public void onError(String msg) {
            ToastUtil2.showNonEmptyMessage(context, msg);
            hideLoading();
        }

        @Override
        public void onStart() {
            showLoading(context);
        }

        @Override
        public void onData(String first, String second) {
        }
    };

    /**
     * Second listener for the items view. It only toasts errors and leaves the loading indicator
     * alone.
     */
    private TaskCallback uploadFlowErrorListener = new TaskCallback() {
        @Override
        public void onError(String msg) {
            ToastUtil2.showNonEmptyMessage(context, msg);
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onData(String first, String second) {
        }

        @Override
        public void onStart() {
        }
    };


    /**
     * Binds the views, sets the fixed tab labels, sizes images from the screen width and creates
     * taskDownloader. It must run before any load, because refreshTaskView and the network
     * callbacks use these views and taskDownloader directly.
     */
    @Override
    protected void initViews() {
        super.initViews();
        rewardCardLayout = findViewById(R.id.ll_no_mature_task_reward);
        rewardCardText = findViewById(R.id.tv_reward_text);
        rewardCardView = findViewById(R.id.tv_reward);
        stepDescView = findViewById(R.id.tv_step_desc);
        stepProgressView = findViewById(R.id.tv_daysteps);

        startTab = findViewById(R.id.tv_not_start);
        installTab = findViewById(R.id.tv_task_begin);
        playTab = findViewById(R.id.tv_task_finish);
        finishTab = findViewById(R.id.tv_task_wait_for_open);

        startTab.setText("开始任务");
        installTab.setText("下载安装");
        playTab.setText("按要求试玩");

        moneyText = findViewById(R.id.tv_price);
        labelView = findViewById(R.id.tv_label);
        subtitleText = findViewById(com.iBookStar.R.id.tv_des);

        statusText = findViewById(R.id.tv_left_stamina);
        actionText = findViewById(R.id.btn_get_task);
        // actionText and the overlay views route to this activity's onClick, which switches on
        // their ids.
        actionText.setOnClickListener(this);
        progressView = findViewById(R.id.progress);
        dragView = findViewById(R.id.iv_fly);
        countdownText = findViewById(com.iBookStar.R.id.tv_time);
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailCpaActivity.this.requestNew3DayTask(activity, taskId);
            }
        });

        bottomLayout = findViewById(R.id.bottom);
        titleView = findViewById(R.id.tv_title);
        titleView.setRightVisibility(true);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        // The right title button rotates the arrow and opens the options popup anchored to it; the
        // popup's dismiss listener and row handler rotate the arrow back.
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleView.rotateArrow(true);

                DetailCpaActivity.this.showMorePopup(titleView.getRightView());
            }
        });
        // The title starts at level 0 over the header; the scroll listener raises it on a 0 to 255
        // scale.
        titleView.setDrak2(0, true);

        titleView.setTransStyle();

        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.colorTheme, R.color.color_949494);
        refreshLayout.setOnRefreshListener(this);

        tipsView = findViewById(R.id.tv_task_tips);
        headerContainer = findViewById(R.id.header_bg);
        bannerImage = findViewById(R.id.iv_img);
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        // The banner keeps a 375:135 ratio: on a 1080-pixel-wide screen its height is 1080 * 135 /
        // 375 = 388 pixels after integer division.
        ScreenUtil.setViewSize(activity, bannerImage, screenWidth, screenWidth * 135 / 375);
        // Progress starts hidden; refreshTaskView shows it once the task is in progress or
        // rewarded.
        taskDownloader = new TaskDownloader(this, 0, progressView, null);
        taskDownloader.setProgressVisibility(View.GONE);

        // The status and action views stay hidden until the first load decides which one applies.
        statusText.setVisibility(View.GONE);
        actionText.setVisibility(View.GONE);

        // Header content is pushed down by the status bar height plus 45dp so it starts below the
        // transparent title bar; titleDistance is also the scroll range over which the title fades
        // in.
        titleDistance = statusBarHeight;
        int scrollDistance = titleDistance + ScreenUtil.dip2px(activity, 45);
        headerContainer.setPadding(0, scrollDistance, 0, 0);

        scrollView = findViewById(R.id.nest_scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below titleDistance the title level grows linearly with scroll: with
                // titleDistance 72 and scrollY 36 it is 36 * 255 / 72 = 127. The status bar is
                // re-initialised with white icons on each scroll event in this range, and
                // isTitleWhite is cleared so that crossing the threshold again runs the else
                // branch.
                if (scrollY < titleDistance) {
                    int i = scrollY * 255 / titleDistance;
                    isTitleWhite = false;
                    titleView.setDrak2(i, true);

                    //沉浸式状态栏
                    ImmersionBar.with(activity)
                            .reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();

                } else {
                    // isTitleWhite makes the switch to the solid title and dark status-bar icons
                    // happen once per crossing rather than on every scroll event past the
                    // threshold.
                    if (!isTitleWhite) {
                        isTitleWhite = true;
                        titleView.setDrak2(255, false);

                        ImmersionBar.with(activity)
                                .reset()
                                .statusBarDarkFont(true, 0.5f)
                                .flymeOSStatusBarFontColor(R.color.hint)
                                .fullScreen(true)
                                .init();
                    }
                }
            }
        });

        uploadItemsView = findViewById(R.id.items);
        uploadItemsView.setFlowListener(uploadFlowListener, uploadFlowErrorListener);

        // Overlay images are sized from the screen width: wideWidth is the width minus 198dp,
        // narrowWidth is the width minus 50dp, and heights follow fixed ratios, 21:179 for the
        // close image and 200:325 for both panels. With narrowWidth at 980 pixels the panels are
        // 980 * 200 / 325 = 603 pixels high.
        wideWidth = screenWidth - ScreenUtil.dip2px(activity, 198);
        narrowWidth = screenWidth - ScreenUtil.dip2px(activity, 50);
        overlayView = findViewById(R.id.llyt_good_job);
        // The overlay and its two tip texts route to onClick, which opens the usage-access or
        // overlay-permission settings.
        overlayView.setOnClickListener(this);
        closeImage = findViewById(R.id.iv_close);
        overlayLayoutA = findViewById(R.id.llyt_no_money);
        overlayLayoutB = findViewById(R.id.llyt_kefu);
        usageTipText = findViewById(R.id.tv_no_longer_open);
        overlayTipText = findViewById(R.id.tv_opem_float_setting);
        usageTipText.setOnClickListener(this);
        overlayTipText.setOnClickListener(this);
        ScreenUtil.setViewSize(activity, closeImage, wideWidth, wideWidth * 21 / 179);
        ScreenUtil.setViewSize(activity, overlayLayoutA, narrowWidth, narrowWidth * 200 / 325);
        ScreenUtil.setViewSize(activity, overlayLayoutB, narrowWidth, narrowWidth * 200 / 325);
    }

    /**
     * Runs on each return to the screen: it re-reports time when an earlier report was pending,
     * redraws the buttons, retries a task click deferred through needRefresh, and after a
     * completed time report refreshes step rewards before loading the next task.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The time report is re-sent only after the screen has been paused, and only while the
        // task is in progress (showStatus 1) with a report marked pending. The step id comes from
        // orderIndex - 1, so an index error such as orderIndex 0 is caught and logged.
        if (paused && taskEntity != null) {
            if (taskEntity.showStatus == 1 && pendingReward) {
                try {
                    requestTaskTime(taskEntity.adId, taskEntity.adSteps.get(taskEntity.orderIndex - 1).stepId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        taskDownloader.refreshButtonState();
        refreshTaskView();

        // needRefresh is cleared before handleTaskClick, so the deferred click runs only once.
        if (needRefresh) {
            needRefresh = false;
            handleTaskClick();
        }
        // needRefreshReward is set only by a completed time report, and it is cleared before the
        // async load so a second resume during loading does not start another one.
        if (needRefreshReward && taskEntity != null) {
            if (taskUploadStepEntityList != null && taskUploadStepEntityList.size() > 0) {
                showLoading(activity);
                needRefreshReward = false;
                TaskDialogHelper.getInstance().loadCpaFinishTasks(activity, new CpaFinishListener() {
                    @Override
                    public void onCpaFinishLoaded(boolean success, List<TaskCpaFinishEntity> tasks) {
                        // On success, only the steps for which findCpaFinishCount returns 1 are
                        // marked done today and get the ratio added to their reward. On failure,
                        // every step is marked and raised. The step objects are changed in place,
                        // and loadNextStepData runs in both cases.
                        if (success) {
                            for (int j = 0; j < taskUploadStepEntityList.size(); j++) {
                                int i = findCpaFinishCount(taskUploadStepEntityList.get(j).stepId, tasks);
                                if (i == 1) {
                                    taskUploadStepEntityList.get(j).todayTaskDone = i;
                                    taskUploadStepEntityList.get(j).reward += TaskDialogHelper.getInstance().getRatio();
                                }
                            }
                        } else {
                            for (int j = 0; j < taskUploadStepEntityList.size(); j++) {
                                taskUploadStepEntityList.get(j).todayTaskDone = 1;
                                taskUploadStepEntityList.get(j).reward += TaskDialogHelper.getInstance().getRatio();
                            }
                        }
                        loadNextStepData();
                    }

                    @Override
                    public void onCpaFinishEmpty() {
                    }
                }, taskEntity.adId, taskEntity.aimType);
            }
        }

        if (taskEntity != null && (taskEntity.showStatus == 2 || taskEntity.showStatus == 3)) {
            refreshTaskView();
        }
    }

    /**
     * Stores a random follow-up task from the loaded list, or null when the list is empty. The
     * reward chain runs only from onTasksError: it loads today's sign status, then on confirm
     * today's cards for the current step, then the bounty detail, and finally opens one of the two
     * reward dialogs.
     */
    private void loadNextStepData() {
        TaskDialogHelper.getInstance().loadCplAfterTasks(activity, new TaskListListener() {
            @Override
            public void onTasksLoaded(List<TaskEntity> tasks) {
                nextTask = tasks.get(StringUtil.randomInt(tasks.size()));
            }

            @Override
            public void onTasksEmpty() {
                nextTask = null;
            }

            @Override
            public void onTasksError() {
                TaskDialogHelper.getInstance().loadTodaySignStatus(activity, new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        // taskUploadStepEntityList.get(stepIndex - 1) needs stepIndex of at least 1.
                        TaskDialogHelper.getInstance().loadCardToday(activity, taskUploadStepEntityList.get(stepIndex - 1).stepId, new TicketListListener() {
                            @Override
                            public void onTicketsLoaded(boolean success, List<TicketEntity> tickets, boolean haveTomarrowTicket, CardTomorrowEntity tomorrowTicket) {
                                hideLoading();
                                TaskDialogHelper.getInstance().loadBountyDetail(activity, 1, new BountyDetailListener() {
                                    @Override
                                    public void onBountyDetailLoaded(BountyDetailEntity bountyDetailEntity, String content) {
                                        // nextCardPrice stays 0 when no card for tomorrow came
                                        // back; otherwise it takes that card's num.
                                        float nextCardPrice = 0;
                                        if (tomorrowTicket != null) {
                                            nextCardPrice = tomorrowTicket.num;
                                        }
                                        // A task with more than one step gets TaskRewardDialog2,
                                        // which receives the whole step list and the 0-based
                                        // position; a single-step task gets TaskStepRewardDialog
                                        // with only the position. For stepIndex 2, both get
                                        // position 1 and step element 1.
                                        if (taskEntity.adSteps != null && taskUploadStepEntityList.size() > 1) {
                                            showRewardDialog(bountyDetailEntity, todayTipsChecked, nextTask, tickets, tomorrowTicket, taskUploadStepEntityList, stepIndex - 1, nextCardPrice, taskUploadStepEntityList.get(stepIndex - 1));
                                        } else {
                                            showRewardCardDialog(bountyDetailEntity, todayTipsChecked, nextTask, tickets, tomorrowTicket, stepIndex - 1, nextCardPrice, taskUploadStepEntityList.get(stepIndex - 1));
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onToggle(boolean isTodayTips) {
                        // The toggle and cancel of the sign-status dialog set todayTipsChecked,
                        // which is later passed to the reward dialog as its haveTaskLeft argument.
                        todayTipsChecked = isTodayTips;
                    }

                    @Override
                    public void onCancel() {
                        todayTipsChecked = false;
                    }
                });
            }
        });
    }

    /**
     * Fetches the task by taskId and, on success, rebuilds the page from it: title, tag, logo,
     * tips, the current step's reward and description, the upload items and the buttons.
     */
    private void loadTaskDetail() {
        HttpHelper.sendRequest(new RGetTaskCpaDetailRequest(taskId), new JsonResponseHandler(activity, TaskCpaDetailResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(DetailCpaActivity.this.context, "操作失败.");
            }


            @Override
            public void onFinish() {
                // A loaded task then goes through a channel check. Its toggle records whether the
                // task came from another channel, and toggle and cancel both lead to
                // showGuideIfNeeded, while confirm only stops the refresh spinner. finishRefresh
                // is also called afterwards in every case, so the spinner stops even when no task
                // was loaded.
                if (taskEntity != null) {
                    RequestHelper.checkTaskChannel(DetailCpaActivity.this.activity, taskEntity, new DialogActionListener() {
                        @Override
                        public void onConfirm() {
                            finishRefresh();
                        }

                        @Override
                        public void onToggle(boolean mIsOtherChannel) {
                            taskEntity.isOtherchannel = mIsOtherChannel;

                            showGuideIfNeeded();
                        }

                        @Override
                        public void onCancel() {
                            showGuideIfNeeded();
                        }
                    });
                }
                finishRefresh();
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onResultReceived(BaseResult result) {
                TaskCpaDetailResult taskCpaDetailResult = (TaskCpaDetailResult) result;
                // A success result with null data shows a toast and leaves the previous taskEntity
                // and views unchanged.
                if (taskCpaDetailResult != null && taskCpaDetailResult.isSuccess()) {
                    if (taskCpaDetailResult.data == null) {
                        ToastUtil2.showNonEmptyMessage(DetailCpaActivity.this.context, "操作失败");
                        return;
                    }
                    taskEntity = taskCpaDetailResult.data;
                    try {
                        configPackage = taskEntity.packageId;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    stepIndex = taskEntity.orderIndex;

                    // orderIndex -1 marks an expired task: the screen shows a toast, sets
                    // finishedExit so no guide opens, and closes before drawing anything.
                    if (stepIndex == -1) {
                        ToastUtil2.showNonEmptyMessage(DetailCpaActivity.this.activity, "任务已过期，刷新重试");
                        Logger.error("aaaa任务过期退出", "qqq");
                        finishedExit = true;
                        finish();
                        return;
                    }

                    titleView.setTitle(taskEntity.title);

                    subtitleText.setText(taskEntity.subTitle);

                    TaskDialogHelper.getInstance().setDinTypeface(DetailCpaActivity.this.activity, moneyText);

                    // Only the first label is shown; an empty label list leaves the tag view as it
                    // is in the layout.
                    if (taskEntity.labels.size() > 0) {
                        TextView tvTag = findViewById(R.id.tv_label);
                        tvTag.setText(taskEntity.labels.get(0).content);
                    }

                    SimpleDraweeView headImage = findViewById(R.id.iv_head);
                    ImageLoader2.load(headImage, Uri.parse(taskEntity.logo));

                    TextView name = findViewById(R.id.tv_name);
                    name.setText(taskEntity.title);

                    // The tips panel shows only when the tips are not blank, and it renders them
                    // as rich text with jump links.
                    if (StringUtil.isNotBlank(taskEntity.tips)) {
                        findViewById(R.id.tips2).setVisibility(View.VISIBLE);
                        RichTextHelper.setRichTextWithJump(DetailCpaActivity.this.activity, tipsView, taskEntity.tips);
                    } else {
                        findViewById(R.id.tips2).setVisibility(View.GONE);
                    }

                    // With stepIndex 0, the step list is kept but every step-specific view is
                    // skipped, because each of them reads adSteps.get(stepIndex - 1).
                    if (taskEntity.adSteps != null && taskEntity.adSteps.size() > 0) {
                        taskUploadStepEntityList = taskEntity.adSteps;
                        if (stepIndex > 0) {
                            // stepType 0, 1 and 2 label the reward card 金牌, 银牌 and 铜牌 (gold,
                            // silver, bronze); any other type hides the label.
                            switch (taskEntity.adSteps.get(stepIndex - 1).stepType) {
                                case 0:
                                    rewardCardView.setVisibility(View.VISIBLE);
                                    rewardCardView.setText("金牌");

                                    break;
                                case 1:
                                    rewardCardView.setVisibility(View.VISIBLE);
                                    rewardCardView.setText("银牌");
                                    break;
                                case 2:
                                    rewardCardView.setVisibility(View.VISIBLE);
                                    rewardCardView.setText("铜牌");
                                    break;
                                default:
                                    rewardCardView.setVisibility(View.GONE);
                                    break;
                            }
                            Logger.error("打印cpa奖励卡类型", taskEntity.adSteps.get(stepIndex - 1).stepType + "");

                            // The card price for this step type is loaded first, and a positive
                            // recordPrice shows the card banner. The displayed reward waits for a
                            // second, nested load of finished tasks, so it needs recordPrice from
                            // this callback.
                            TaskDialogHelper.getInstance().loadCardPrice(DetailCpaActivity.this.activity, taskEntity.adSteps.get(stepIndex - 1).stepType, new ProgressListener() {
                                @Override
                                public void onProgressChanged(boolean haveCardBalance, float recordPrice) {
                                    if (recordPrice > 0) {
                                        rewardCardLayout.setVisibility(View.VISIBLE);
                                        rewardCardText.setText(String.format("奖励卡已+%s", StringUtil.formatFloatGrouped(recordPrice, 1)));
                                    } else {
                                        rewardCardLayout.setVisibility(View.GONE);
                                    }

                                    try {
                                        TaskDialogHelper.getInstance().loadCpaFinishTasks(DetailCpaActivity.this.activity, new CpaFinishListener() {
                                            @Override
                                            public void onCpaFinishLoaded(boolean success, List<TaskCpaFinishEntity> tasks) {
                                                cpaFinishList = tasks;

                                                // The displayed reward is the step reward plus
                                                // recordPrice, plus 0.3 when findCpaFinishCount
                                                // returns 1. A step reward of 1.5 with recordPrice
                                                // 0.5 and the bonus gives 2.3, formatted to two
                                                // decimals.
                                                float finishBonus = 0f;
                                                if (cpaFinishList != null && findCpaFinishCount(taskEntity.adSteps.get(stepIndex - 1).stepId, cpaFinishList) == 1) {
                                                    finishBonus = 0.3f;
                                                }
                                                String preReward = StringUtil.formatFloatGrouped(taskEntity.adSteps.get(stepIndex - 1).reward + recordPrice + finishBonus, 2);
                                                // Long values drop their decimal part: a 7-character
                                                // string such as 1234.50 becomes 1234, while 12.30,
                                                // with 5 characters, keeps its decimals.
                                                if (preReward.length() > 6 && preReward.contains(".")) {
                                                    preReward = preReward.substring(0, preReward.lastIndexOf("."));
                                                }
                                                moneyText.setText(String.format("+%s", preReward));

                                            }

                                            @Override
                                            public void onCpaFinishEmpty() {
                                            }
                                        }, taskEntity.adId, taskEntity.aimType);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }
                            });
                            stepDescView.setText(taskEntity.adSteps.get(stepIndex - 1).describle);
                            // Progress reads as day current/total, so step 2 of 3 shows 第2/3天.
                            stepProgressView.setText(String.format("第%d/%d天", stepIndex, taskEntity.adSteps.size()));

                            // Passes the current step to the upload-items view. Its callback
                            // builds xuanfuData from the task title and logo and adds one
                            // suspension entry per item, holding its tips, demo image and demo
                            // size.
                            uploadItemsView.setStepEntity(taskEntity.adSteps.get(stepIndex - 1), new TaskUploadItemsView.ItemsLoadListener() {
                                @Override
                                public void onItemsLoaded(List<TaskUploadItemEntity> items) {
                                    // Floating-window data is rebuilt only when the step has
                                    // upload items. Otherwise the previous xuanfuData stays.
                                    if (items != null && items.size() > 0) {
                                        xuanfuData = new XuanfuDataInfoEntity();
                                        xuanfuData.title = taskEntity.title;
                                        xuanfuData.imgUrl = taskEntity.logo;
                                        suspensionList = new ArrayList<>();
                                        for (TaskUploadItemEntity item : items) {
                                            suspensionList.add(new SuspensionEntity(item.tips, item.demo, item.demoWidth, item.demoLength));
                                        }
                                        xuanfuData.list = suspensionList;
                                    }
                                }
                            });
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(DetailCpaActivity.this.context, "暂无任务");
                    }

                    remainTime = taskEntity.remainTime;
                    refreshTaskView();

                    refreshProgressState();

                    // The bottom bar becomes visible only after a successful load.
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil2.showNonEmptyMessage(DetailCpaActivity.this.context, "操作失败");
                }
            }
        });
    }

    /**
     * Runs the main task action only when both usage access and overlay permission are granted;
     * otherwise it shows the overlay that asks for them. With both granted, a not-started task
     * (showStatus -1 or -2) goes through the action button's click path, downloader state 1 or 2
     * or a rewarded task only redraws, and any other case hands control to
     * taskDownloader.handleAction.
     */
    public void handleTaskClick() {
        checkPermissionStates();

        if (usageAccessGranted && overlayGranted) {
            overlayView.setVisibility(View.GONE);
            taskDownloader.setSuppressCallback(true);
            if (taskEntity != null) {
                if (taskEntity.showStatus != -2 && taskEntity.showStatus != -1) {
                    if (taskDownloader.getState() == 1 || taskDownloader.getState() == 2 || taskEntity.showStatus == 2) {
                        refreshTaskView();
                    } else {
                        taskDownloader.handleAction();
                    }
                } else {
                    actionText.performClick();
                }
            }

        } else {
            overlayView.setVisibility(View.VISIBLE);
            updateOverlayVisibility();
        }
    }

    /**
     * Maps the downloader state and showStatus to which of statusText, progress and actionText is
     * visible, then syncs the tabs. Downloader state 1 takes precedence over every showStatus and
     * shows the not-eligible message 已安装过，不符合试玩条件.
     */
    public void refreshTaskView() {
        if (taskEntity != null) {
            taskDownloader.refreshButtonState();
            //更新按钮的状态
            if (taskDownloader.getState() == 1) {
                statusText.setVisibility(View.GONE);
                taskDownloader.setProgressVisibility(View.GONE);

                actionText.setVisibility(View.VISIBLE);
                actionText.setText("已安装过，不符合试玩条件");
            } else {
                if (taskEntity.showStatus == -2 || taskEntity.showStatus == -1) {
                    taskDownloader.setProgressVisibility(View.GONE);
                    actionText.setText("开始任务");
                    statusText.setVisibility(View.GONE);
                    actionText.setVisibility(View.VISIBLE);
                } else if (taskEntity.showStatus == 2 || taskEntity.showStatus == 3) {
                    statusText.setVisibility(View.GONE);
                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    progressView.setText("奖励已发放");
                    actionText.setVisibility(View.GONE);
                } else if (taskEntity.showStatus == 1) {
                    statusText.setTextColor(getResources().getColor(R.color.step_text_gray));

                    // Message 10003 is removed before it is re-posted, so repeated redraws keep at
                    // most one pending copy. Only step 1 shows the status text and posts the
                    // message.
                    timerHandler.removeMessages(10003);
                    if (stepIndex == 1) {
                        statusText.setVisibility(View.VISIBLE);
                        timerHandler.sendEmptyMessageDelayed(10003, 1000);
                    } else {
                        statusText.setVisibility(View.GONE);
                    }

                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    actionText.setVisibility(View.GONE);
                }
            }

            // The third branch of updateTabSelection reads actionText visibility, so it must run
            // after the visibility changes above.
            updateTabSelection();
        }
    }

    /**
     * Called only from refreshTaskView after its null check; taskEntity must not be null.
     * Exactly one of the four tabs is selected.
     */
    private void updateTabSelection() {
        // Order matters: a rewarded status takes precedence over the download state. For example,
        // downloader state 2 with showStatus -1 selects the start tab, and any other case with the
        // action button hidden, such as an in-progress task, selects the install tab.
        if (taskEntity.showStatus == 2 || taskEntity.showStatus == 3) {
            finishTab.setSelected(true);
            playTab.setSelected(false);
            installTab.setSelected(false);
            startTab.setSelected(false);
        } else if (taskDownloader.getState() == 2) {
            if (taskEntity.showStatus != -1 && taskEntity.showStatus != -2) {
                finishTab.setSelected(false);
                playTab.setSelected(true);
                installTab.setSelected(false);
                startTab.setSelected(false);
            } else {
                finishTab.setSelected(false);
                playTab.setSelected(false);
                installTab.setSelected(false);
                startTab.setSelected(true);
            }
        } else if (actionText.getVisibility() == View.GONE) {
            finishTab.setSelected(false);
            playTab.setSelected(false);
            installTab.setSelected(true);
            startTab.setSelected(false);
        } else {
            finishTab.setSelected(false);
            playTab.setSelected(false);
            installTab.setSelected(false);
            startTab.setSelected(true);
        }
    }

    /**
     * Non-null only while the options popup is open. Both the row handler and the dismiss listener
     * reset it, so the next tap builds a new popup.
     */
    private OptionPopup morePopup;

    private void showMorePopup(View v) {
        if (morePopup == null) {
            // The teaching row is hidden when no task is loaded or when the task's aimType has no
            // teaching video configured.
            boolean isHideTeach = taskEntity == null || !StringUtil.isNotBlank(YdApplication.getInstance().getTeachVideo(taskEntity.aimType));
            morePopup = new OptionPopup(activity, handler, false, isHideTeach, false);
            morePopup.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, ScreenUtil.dip2px(activity, 10), ScreenUtil.dip2px(activity, 68));
            morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    morePopup.dimActivity(activity, 1.0F);
                    morePopup.dismiss();
                    morePopup = null;

                    titleView.rotateArrow(false);
                }
            });
        }
    }

    /**
     * Loads today's top-reward state, then opens the multi-step reward dialog unless one is
     * already showing. topTodayReward is false when no entry comes back.
     */
    private void showRewardDialog(final BountyDetailEntity bountyDetailEntity, final boolean haveTaskLeft, final TaskEntity nextTaskEntity, final List<TicketEntity> tickets, final CardTomorrowEntity tomorrowCard, final List<TaskUploadStepEntity> mList, final int mCurrentPosition, final float nextCardPrice, final TaskUploadStepEntity task1Entity) {
        TaskDialogHelper.getInstance().loadTaskTopToday(activity, new TaskTopTodayListener() {
            @Override
            public void onTaskTopTodayLoaded(TaskTopTodayEntity task) {
                topTodayReward = task != null ? task.getReward : false;
                if (taskRewardDialog2 != null && taskRewardDialog2.isShowing()) {
                    return;
                }
                taskRewardDialog2 = new TaskRewardDialog2(activity, Gravity.CENTER, bountyDetailEntity, task, null, haveTaskLeft, nextTaskEntity, tickets, tomorrowCard, topTodayReward, mList, mCurrentPosition, nextCardPrice, task1Entity);
                if (!taskRewardDialog2.isShowing())
                    taskRewardDialog2.show();
            }
        });
    }

    /**
     * Single-step counterpart of showRewardDialog; it also skips show when the activity is
     * finishing, since the load completes asynchronously.
     */
    private void showRewardCardDialog(final BountyDetailEntity bountyDetailEntity, final boolean haveTaskLeft, final TaskEntity nextTaskEntity, final List<TicketEntity> cardTickets, final CardTomorrowEntity tomorrowCard, final int stepIndex2, final float nextCardPrice, final TaskUploadStepEntity task1Entity) {
        TaskDialogHelper.getInstance().loadTaskTopToday(activity, new TaskTopTodayListener() {
            @Override
            public void onTaskTopTodayLoaded(TaskTopTodayEntity task) {
                topTodayReward = task != null ? task.getReward : false;
                if (taskStepRewardDialog != null && taskStepRewardDialog.isShowing()) {
                    return;
                }
                taskStepRewardDialog = new TaskStepRewardDialog(activity, Gravity.CENTER, bountyDetailEntity, task, null, haveTaskLeft, nextTaskEntity, cardTickets, tomorrowCard, topTodayReward, stepIndex2, nextCardPrice, task1Entity);
                if (!activity.isFinishing() && !taskStepRewardDialog.isShowing()) {
                    taskStepRewardDialog.show();
                }
            }
        });
    }

    /**
     * Builds the guide dialog once and reuses it until it is dismissed. Its cancel action
     * continues into the task: with the action button visible it simulates a tap, which can claim
     * the task; otherwise it redraws and starts the downloader action.
     */
    private void showGuideDialog(String text) {
        if (textListDialog == null) {
            textListDialog = new TextListDialog(activity, text, 0, new ActionListener() {
                @Override
                public void onAction() {
                }

                @Override
                public void onCancelAction() {
                    if (actionText.getVisibility() == View.VISIBLE) {
                        actionText.performClick();
                    } else {
                        refreshTaskView();
                        taskDownloader.handleAction();
                    }
                }
            });
        }

        if (!activity.isFinishing() && !textListDialog.isShowing()) {
            textListDialog.show();
        }
        // Dismissal clears textListDialog, so the next guide builds a new dialog with the new
        // text; the listener is set after show and replaced on each call.
        textListDialog.setOnDismissListener(dialog -> onGuideDismiss(dialog));
    }

    private void onGuideDismiss(DialogInterface dialog) {
        textListDialog = null;
    }

    /**
     * Claims the task on the server. On success it marks the task in progress locally (showStatus
     * 1) without reloading, takes remainTime when one is returned, redraws, and starts the
     * downloader action right away. Failures show the server message or a fixed string.
     */
    private void receiveUploadTask() {
        showLoading(context);
        HttpHelper.sendRequest(new RReceiveUploadTaskRequest(taskEntity.adId), new JsonResponseHandler(context, ReceiveTaskResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(DetailCpaActivity.this.context, getString(R.string.load_error_hint));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                ReceiveTaskResult receiveTaskResult = (ReceiveTaskResult) result;
                if (receiveTaskResult != null) {
                    if (receiveTaskResult.isSuccess()) {
                        taskEntity.showStatus = 1;

                        ReceiveTaskEntity rtE = receiveTaskResult.data;
                        if (rtE != null) {
                            remainTime = rtE.remainTime;
                        }
                        refreshTaskView();
                        taskDownloader.handleAction();
                    } else {
                        ToastUtil2.showNonEmptyMessage(DetailCpaActivity.this.context, result.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(DetailCpaActivity.this.context, getString(R.string.operation_failed_hint));
                }
            }
        });
    }

    /**
     * Takes a package name and treats the platform package "android" the same as the task's own
     * package. Each call recomputes whether today's step is done, toasts when the user enters or
     * leaves the task app, and, while the downloader state is not 1 and today is not done, reports
     * one interval to the server. Once completion or code 90001 sets timeLimitReached, later calls
     * return at the top.
     */
    public void checkInstalledPackage(String packageName) {
        if (timeLimitReached) return;
        if (taskEntity != null) {
            if (taskEntity.adSteps != null && taskEntity.adSteps.size() > 0) {
                for (int i = 0; i < taskEntity.adSteps.size(); i++) {
                    // The step whose stepTime is 今天 (today) decides todayDone. If several steps
                    // match, the last one wins; if none match, todayDone keeps its earlier value.
                    if (taskEntity.adSteps.get(i).stepTime.equals("今天")) {
                        todayDone = taskEntity.adSteps.get(i).status == 1;
                    }
                }
            }
            Logger.error("cpaaaaa", todayDone + "||" + (packageName.equals(taskEntity.packageId)) + "||");
            if (!todayDone) {
                // inTaskApp makes each toast fire once per transition: entering the task app
                // toasts once, and leaving for any package other than com.belnelin.huluz toasts
                // once. Switching to com.belnelin.huluz leaves inTaskApp set.
                if (packageName.equals(taskEntity.packageId) || packageName.equals("android")) {
                    if (!inTaskApp) {
                        inTaskApp = true;
                        ToastUtil2.showNonEmptyMessage(activity, "请按要求试玩~");
                    }
                } else if (!packageName.equals("com.belnelin.huluz") && inTaskApp) {
                    inTaskApp = false;
                    ToastUtil2.showNonEmptyMessage(activity, "时间还没到，再试玩一会儿吧~");
                }
            }
        }

        if (taskDownloader != null && taskDownloader.getState() != 1) {//如果应用没有安装
            if (taskEntity != null && StringUtil.isNotBlank(packageName) && StringUtil.isNotBlank(taskEntity.packageId) && !todayDone) {
                if (packageName.equals(taskEntity.packageId) || packageName.equals("android")) {
                    // Each call for the task package reports the interval refreshIntervalSeconds to the
                    // server. Data 1 means the requirement is met; any other value sets
                    // pendingReward so onResume reports again.
                    HttpHelper.sendRequest(new RGetTaskCpaDetailTimeRequest(taskId, refreshIntervalSeconds, null), new JsonResponseHandler(context, TaskCpaDetailTimeResult.class) {
                        @Override
                        public void onError() {
                            ToastUtil2.showNonEmptyMessage(DetailCpaActivity.this.context, "操作失败.");
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onResultReceived(BaseResult result) {
                            TaskCpaDetailTimeResult baseResult = (TaskCpaDetailTimeResult) result;
                            if (baseResult != null && baseResult.isSuccess()) {
                                // Data 1 means done: the page marks the task rewarded locally,
                                // sets needRefreshReward so the next onResume refreshes step
                                // rewards and loads the next task, and marks today's step complete
                                // so later calls compute todayDone as true.
                                if (baseResult.data == 1) {
                                    needRefreshReward = true;
                                    timeLimitReached = true;

                                    taskEntity.showStatus = 2;
                                    refreshTaskView();

                                    ToastUtil2.showMessage(DetailCpaActivity.this.activity, "完成啦！奖励已发放～");

                                    if (taskEntity.adSteps != null && taskEntity.adSteps.size() > 0) {
                                        for (int i = 0; i < taskEntity.adSteps.size(); i++) {
                                            if (taskEntity.adSteps.get(i).stepTime.equals("今天")) {
                                                taskEntity.adSteps.get(i).status = 1;
                                            }
                                        }
                                    }
                                } else {
                                    pendingReward = true;
                                }
                            } else {
                                Logger.error("任务后台返回", "任务后台返回");
                                if (baseResult != null) {
                                    // Code 90001 stops further reporting through timeLimitReached
                                    // without a toast; any other failure shows the server message.
                                    if (baseResult.code == 90001) {
                                        timeLimitReached = true;
                                    } else {
                                        ToastUtil2.showNonEmptyMessage(DetailCpaActivity.this.activity, baseResult.msg);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        } else {
            // Reached when taskDownloader is null or in state 1; the pending handler messages
            // 10001, 10002 and 10003 are then cleared.
            Logger.error("关闭了handler", "关闭了handler");
            timerHandler.removeMessages(10001);
            timerHandler.removeMessages(10002);
            timerHandler.removeMessages(10003);
        }
    }

    //刷新任务进度
    public void refreshProgressState() {
        // Syncs the reward text and whether taskDownloader suppresses its callbacks, then redraws.
        // On Lollipop and later, callbacks are suppressed only when a task is loaded and both
        // permissions are granted; below Lollipop they are always suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            taskDownloader.refreshButtonState();

            if (taskEntity != null) {
                if (taskEntity.showStatus == 2 || taskEntity.showStatus == 3) {
                    if (progressView != null) {
                        progressView.setText("奖励已发放");
                    }
                }

                checkPermissionStates();

                if (overlayGranted && usageAccessGranted) {
                    taskDownloader.setSuppressCallback(true);
                } else {
                    taskDownloader.setSuppressCallback(false);
                }
            } else {
                taskDownloader.refreshButtonState();
                if (taskEntity != null) {
                    if (taskEntity.showStatus == 2 || taskEntity.showStatus == 3) {
                        if (progressView != null) {
                            progressView.setText("奖励已发放");
                        }
                    }
                }

                taskDownloader.setSuppressCallback(false);
            }
        } else {
            taskDownloader.refreshButtonState();

            if (taskEntity != null) {
                if (taskEntity.showStatus == 2 || taskEntity.showStatus == 3) {
                    if (progressView != null) {
                        progressView.setText("奖励已发放");
                    }
                }
            }

            taskDownloader.setSuppressCallback(true);
        }
        refreshTaskView();
    }

    /**
     * Serves the first load and pull-to-refresh: it resets paging to 1 and, once the user check
     * starts loading, fetches the task detail and runs checkNew3Day.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        checkTaskUserWithError(taskId, new LoadingCallback() {
            @Override
            public void onLoadingStart() {
                loadTaskDetail();

                checkNew3Day();
            }

            @Override
            public void onLoadingMessage(String msg) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        taskId = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        getIntent().getIntExtra("com.belnelin.huluz.key_data2", 0);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail_cpa);
        // cpaInteSecond overrides refreshIntervalSeconds, the interval sent with each time report.
        // The value must be a decimal integer string, because Integer.valueOf throws on anything
        // else.
        if (StringUtil.isNotBlank(TaskDialogHelper.getInstance().getConfigValue("cpaInteSecond"))) {
            refreshIntervalSeconds = Integer.valueOf(TaskDialogHelper.getInstance().getConfigValue("cpaInteSecond"));
        }
        // Views are bound before the permission request, so the onRefresh in the grant callback
        // finds them ready.
        initViews();

        requestPermissions();
    }

    /**
     * If the forget guide was never shown, the first back press opens it and returns. The next
     * press, or the guide's next action, which calls this method again, stores the guide as shown,
     * cancels any download and closes the screen. When the flag is already stored, back closes at
     * once.
     */
    @Override
    public void onBackPressed() {
        if (!guideShowing) {
            boolean hasShown = YdApplication.getInstance().getBoolean("account_guide_forget", false);
            if (!hasShown) {
                GuideManager.getInstance().showForgetGuide(activity, new GuideListener() {
                    @Override
                    public void onGuideShow(com.app.hubert.guide.core.Controller controller) {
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
                guideShowing = true;
                return;
            }
        } else {
            YdApplication.getInstance().saveBoolean("account_guide_forget", true);
        }

        if (taskDownloader != null) {
            taskDownloader.cancelDownload();
        }

        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_get_task:
                // Starting a task requires status -2 or -1, a usable SIM (ready, multi-SIM, or the
                // stored account_SIM_OUT flag) and a downloader state other than 1; otherwise a
                // toast gives the reason.
                if (taskEntity != null && (taskEntity.showStatus == -2 || taskEntity.showStatus == -1)) {
                    if (app.hasReadySim() || app.hasMultiSim(activity) || app.getBoolean("account_SIM_OUT", false)) {
                        if (taskDownloader.getState() == 1) {
                            ToastUtil2.showNonEmptyMessage(activity, "已安装过，不符合试玩条件");
                        } else {
                            receiveUploadTask();
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, "请插入SIM卡后再开始任务");
                    }
                }
                break;
            case R.id.tv_no_longer_open:
                openUsageAccessSettings(activity);
                break;
            case R.id.tv_opem_float_setting:
                // Opens the overlay permission screen for this package with request code 4047,
                // which onActivityResult handles.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 4047);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 16452:
                    // For request 16452 with RESULT_OK, a non-zero key_data extra retries the
                    // start tap on a not-started task, and a missing or zero extra closes the
                    // screen.
                    if (data != null && data.getIntExtra("com.belnelin.huluz.key_data", 0) != 0) {
                        if (taskEntity != null && (taskEntity.showStatus == -1 || taskEntity.showStatus == -2)) {
                            actionText.performClick();
                        }
                    } else {
                        finish();
                    }
                    break;
            }
        } else if (requestCode == 4047) {
            handleTaskClick();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private ImageView bannerImage;

    private TextView tipsView;
    private LinearLayout headerContainer;
    private LinearLayout bottomLayout;
    /**
     * Status bar height in pixels, used as the scroll range of the title fade.
     */
    private int titleDistance;
    private NestedScrollView scrollView;
    private boolean isTitleWhite;
    private boolean giveUpInProgress;
    /**
     * pendingReward marks a time report that did not reach completion, so onResume reports again;
     * needRefreshReward marks a completed one, so onResume refreshes the rewards.
     */
    private boolean pendingReward, needRefreshReward;
    /**
     * Once true, checkInstalledPackage returns at once, which ends time reporting for this screen.
     */
    private boolean timeLimitReached;

    @Override
    protected void onPause() {
        super.onPause();
        // paused lets onResume tell a return to the screen apart from the first resume.
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the three handler messages so that none of them runs after the screen is
        // destroyed.
        timerHandler.removeMessages(10001);
        timerHandler.removeMessages(10002);
        timerHandler.removeMessages(10003);
    }
}
