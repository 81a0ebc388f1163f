/*
 * Runs the detail screen for one multi-step app-trial task whose id comes from the launching
 * intent. Loading goes onCreate → checkPermissions → onRefresh → checkTaskUserWithError →
 * loadTaskDetail, which draws today's step and reward and, in onFinish, runs the channel check
 * that can lead to refreshTaskState and the guide dialog. The start button claims the task through
 * receiveTask, and handleTaskClick starts taskDownloader only once overlay and usage-access
 * permissions are granted. While the trial runs, checkTaskProgress takes a package id, toasts when
 * the user enters or leaves the task's app, and asks the server to count time. A completion sets
 * isRewardSent, and the next onResume runs settleTodayTasks, loadTaskSteps and then
 * TopTodayHandler or TopTodayAltHandler to show a reward dialog. The callbacks share taskEntity
 * and currentStepIndex.
 */
package com.belnelin.huluz.activity.task;

import android.Manifest;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.belnelin.huluz.activity.callback.TaskListListener;
import com.belnelin.huluz.activity.callback.TicketListListener;
import com.belnelin.huluz.activity.dialog.ConfirmDialog3;
import com.belnelin.huluz.activity.dialog.TextListDialog;
import com.belnelin.huluz.activity.popupwindow.OptionPopup;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.api.TaskDownloader;
import com.belnelin.huluz.callback.TaskCallback;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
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
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.RichTextHelper;
import com.belnelin.huluz.widget.MyProgressView;
import com.belnelin.huluz.widget.TaskUploadItemsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener so that both the swipe gesture and a permission grant reload
 * through onRefresh. Fields such as taskDownloader, timerHandler, statusText, actionText, the
 * overlay views and the permission flags are not declared in this class and are inherited.
 */
public class DetailCpaUrlActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private LinearLayout contentLayout;

    /**
     * Read from the launching intent's key_data extra; it is 0 when the extra is absent.
     */
    private int taskId;
    private TaskEntity taskEntity;
    private TextView tipsText;

    private NestedScrollView scrollView;
    /**
     * Scroll distance over which the title bar fades in; initViews sets it to statusBarHeight.
     */
    private int scrollThreshold;
    private boolean isStatusBarDark;
    private LinearLayout headerLayout;
    private ImageView bannerImage;
    private TextView stepDescText;
    private TextView stepCountText;
    /**
     * 1-based index of today's step, copied from taskEntity.orderIndex. Every list lookup uses
     * currentStepIndex - 1, so it must be at least 1 there. A value of -1 closes the screen in
     * loadTaskDetail.
     */
    private int currentStepIndex;

    private TaskUploadItemsView uploadItemsView;

    /**
     * Non-null only while the options popup exists; both the item click and the dismiss listener
     * reset it to null.
     */
    private OptionPopup menuPopup;

    /**
     * Set when the trial-time check succeeds with a data value other than 1. onResume then
     * re-requests the task time if the task is still in status 1.
     */
    private boolean isPendingComplete;

    /**
     * Once true, checkTaskProgress does nothing; it is set by a completion answer or by server
     * code 90001.
     */
    private boolean isTaskFinished;

    /**
     * Set on completion and consumed in onResume, which calls settleTodayTasks. That method clears
     * it first, so the step rewards are raised once per completion.
     */
    private boolean isRewardSent;

    private boolean isGiveUpShowing;
    /**
     * guideStepShown limits the guide dialog to one showing per activity instance. signChecked
     * holds the toggle state from the sign-status flow. todayStepDone mirrors today's step status.
     * isInTargetApp remembers whether the last checked package was the task's, so toasts fire only
     * on a change. forgetGuideFinished lets onBackPressed close after the guide.
     */
    private boolean guideStepShown, signChecked, todayStepDone, isInTargetApp, forgetGuideFinished;
    /**
     * Package-private because TopTodayHandler and TopTodayAltHandler write it and the bounty
     * handlers pass it into the reward dialogs.
     */
    boolean topTodayRewarded;
    /**
     * A random pick from loadCplAfterTasks, null when that list is empty; it is passed to the
     * reward dialogs as their task argument.
     */
    private TaskEntity recommendTask;
    private TextView medalText, plusText, labelText, stepDoneTab, stepPlayTab, stepDownloadTab, stepStartTab;
    private LinearLayout plusLayout;

    /**
     * Each click first restores the window dim, closes the popup and clears menuPopup, so the next
     * tap on the title's right view builds a fresh popup.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            menuPopup.dimActivity(currentActivity, 1f);
            menuPopup.dismiss();
            menuPopup = null;
            titleView.rotateArrow(false);

            int id = v.getId();
            if (id == R.id.btn_answer) {
                // Opens the teaching URL configured for this task's aimType; showPopupMenu hides
                // this item when that URL is blank.
                String teachUrl = YdApplication.getInstance().getTeachVideo(taskEntity.aimType);
                ActivityNavigator.openAnswerWeb(currentActivity, teachUrl);
            } else if (id == R.id.btn_giveup) {
                if (!isGiveUpShowing) {
                    isGiveUpShowing = true;

                    // Confirming calls requestForgetTask with this screen's taskId; the dialog's
                    // onClick does nothing.
                    ConfirmDialog3 confirmDialog = new ConfirmDialog3(currentActivity, new ReadyListener() {
                        @Override
                        public void onReady() {
                            requestForgetTask(taskId);
                        }


                        @Override
                        public void onClick() {

                        }
                    });

                    if (!currentActivity.isFinishing() && !confirmDialog.isShowing()) {
                        confirmDialog.show();
                        confirmDialog.setTitle("要狠心放弃吗？");
                        confirmDialog.setContent("任务份数有限，放弃后可能无法再次参与，请勿随意放弃！");
                    }
                    isGiveUpShowing = false;
                }
            } else if (id == R.id.btn_service) {
                ActivityNavigator.openCustomerService(currentActivity);
            }
        }

    };

    /**
     * The first of two listeners handed to uploadItemsView. It shows the loading indicator on
     * onComplete, hides it on onStart or onError, and toasts any error text.
     */
    private TaskCallback uploadFlowListener = new TaskCallback() {

        @Override
        public void onStart() {
            hideLoading();
        }

        @Override
        public void onError(String result) {
            ToastUtil2.showNonEmptyMessage(context, result);

            hideLoading();
        }

        @Override
        public void onComplete() {
            showLoading(context);
        }

        @Override
        public void onData(String key, String value) {

        }

    };

    /**
     * The second listener for the same view; it only toasts error text and never touches the
     * loading indicator.
     */
    private TaskCallback uploadFlowNoopListener = new TaskCallback() {

        @Override
        public void onStart() {

        }

        @Override
        public void onError(String result) {
            ToastUtil2.showNonEmptyMessage(context, result);
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onData(String key, String value) {

        }

    };

    /**
     * Requests phone-state and storage permissions. A grant goes to onRefresh, which is what first
     * loads the task, and a denial closes the screen.
     */
    private void checkPermissions() {
        List<PermissionEntity> permissionEntities = new ArrayList<>();
        permissionEntities.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        permissionEntities.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.checkPermissions(permissionEntities, new PermissionHelper.PermissionCallback() {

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
     * Re-binds taskDownloader to the current taskEntity and redraws. It may then show the guide
     * dialog, but only for a task in status -2 or -1 that is not in downloader state 1. It shows
     * at most once per activity instance, and not when the timestamp saved under the task id falls
     * on today.
     */
    private void refreshTaskState() {
        taskDownloader.setTask(taskEntity);

        refreshTaskView();

        if (taskEntity != null && taskDownloader.getState() != 1) {
            if ((taskEntity.showStatus == -2 || taskEntity.showStatus == -1) && !guideStepShown) {
                guideStepShown = true;

                // guidedStep is URL-decoded first; the whole decoded text, not the split pieces,
                // goes to the dialog.
                String guide = StringUtil.urlDecode(taskEntity.guidedStep);
                if (StringUtil.isNotBlank(guide)) {
                    // split takes a regular expression, so the pipe is escaped. A guide made only
                    // of separators, such as "|", splits to an empty array and shows nothing.
                    String[] steps = guide.split("\\|");
                    if (steps.length > 0) {
                        long currTime = System.currentTimeMillis();
                        // A missing timestamp reads as 0, which never falls on the same day as
                        // now, so a first visit shows the dialog.
                        long showTime = YdApplication.getInstance().getLong("" + taskId, 0L);

                        if (!TimeUtils.isSameDay(currTime, showTime)) {
                            showTipDialog(guide);
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads a recommended task for the reward dialogs. The reward dialog chain starts from
     * onTasksError, which the helper sends from onFinish after every outcome: sign status, then
     * today's cards for the current step, then dialog A or B.
     */
    private void loadTaskSteps() {
        TaskDialogHelper.getInstance().loadCplAfterTasks(currentActivity, new TaskListListener() {

            @Override
            public void onTasksLoaded(List<TaskEntity> tasks) {
                // Picks one recommended task at the index StringUtil.randomInt returns for the
                // list size.
                recommendTask = tasks.get(StringUtil.randomInt(tasks.size()));
            }

            @Override
            public void onTasksEmpty() {
                recommendTask = null;
            }

            @Override
            public void onTasksError() {
                TaskDialogHelper.getInstance().loadTodaySignStatus(currentActivity, new DialogActionListener() {

                    @Override
                    public void onConfirm() {
                        // Today's cards are requested for the current step's id.
                        TaskDialogHelper.getInstance().loadCardToday(currentActivity, taskUploadStepEntityList.get(currentStepIndex - 1).stepId, new TicketListListener() {

                            @Override
                            public void onTicketsLoaded(boolean flag, List<TicketEntity> tickets, boolean next, CardTomorrowEntity cardTomorrow) {
                                hideLoading();

                                // cardNum stays 0 when no tomorrow-card entity arrives, so both
                                // dialogs always receive a number.
                                float cardNum = 0;
                                if (cardTomorrow != null) {
                                    cardNum = cardTomorrow.num;
                                }

                                // A task with more than one step goes to showRewardDialogA with
                                // the full list; a one-step task goes to B. adSteps and
                                // taskUploadStepEntityList are the same list. Example: with 3
                                // steps and currentStepIndex 2, dialog A gets index 1 and the
                                // second step.
                                if (taskEntity.adSteps != null && taskUploadStepEntityList.size() > 1) {
                                    //多步任务
                                    showRewardDialogA(signChecked, recommendTask, tickets, cardTomorrow, taskUploadStepEntityList, currentStepIndex - 1, cardNum, taskUploadStepEntityList.get(currentStepIndex - 1));
                                } else {
                                    showRewardDialogB(signChecked, recommendTask, tickets, cardTomorrow, currentStepIndex - 1, cardNum, taskUploadStepEntityList.get(currentStepIndex - 1));
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        // Cancel clears signChecked and each toggle stores the new state; the
                        // stored value reaches the reward dialog on confirm.
                        signChecked = false;
                    }

                    @Override
                    public void onToggle(boolean isCheck) {
                        signChecked = isCheck;
                    }

                });
            }
        });
    }

    /**
     * Fetches the task by taskId. On success it rebuilds the page: title, label, logo, tips,
     * today's medal, reward, step text and floating info. Every outcome then reaches onFinish,
     * which runs the channel check whenever a task is known.
     */
    private void loadTaskDetail() {
        HttpHelper.sendRequest(new RGetTaskCpaDetailRequest(taskId), new JsonResponseHandler(currentActivity, TaskCpaDetailResult.class) {

            @Override
            public void onResultReceived(BaseResult baseResult) {
                TaskCpaDetailResult result = (TaskCpaDetailResult) baseResult;
                if (result != null && result.isSuccess() && result.data != null) {
                    taskEntity = result.data;

                    // Shares the list object rather than copying it, so reward and status changes
                    // made through either name show in both.
                    taskUploadStepEntityList = taskEntity.adSteps;

                    try {
                        configPackage = taskEntity.packageId;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The screen closes on -1 without drawing anything. With 0, the header is
                    // drawn but the step section below is skipped.
                    currentStepIndex = taskEntity.orderIndex;
                    if (currentStepIndex == -1) {
                        ToastUtil2.showNonEmptyMessage(currentActivity, "任务已过期，刷新重试");
                        Logger.error("aaaa任务过期退出", "qqq");
                        finish();
                    } else {
                        titleView.setTitle(taskEntity.title);
                        subtitleText.setText(taskEntity.subTitle);

                        TaskDialogHelper.getInstance().setDinTypeface(currentActivity, rewardText);

                        // Only the first label is shown; labels must be non-null for this size
                        // check.
                        if (taskEntity.labels.size() > 0) {
                            ((TextView) findViewById(R.id.tv_label)).setText(taskEntity.labels.get(0).content);
                        }
                        ImageLoader2.load((SimpleDraweeView) findViewById(R.id.logo_icon), Uri.parse(taskEntity.logo));
                        ((TextView) findViewById(R.id.tv_title)).setText(taskEntity.title);

                        if (StringUtil.isNotBlank(taskEntity.tips)) {
                            findViewById(R.id.tips_layout).setVisibility(View.VISIBLE);
                            RichTextHelper.setRichTextWithJump(currentActivity, tipsText, taskEntity.tips);
                        } else {
                            findViewById(R.id.tips_layout).setVisibility(View.GONE);
                        }

                        // With no steps the page is still revealed, after a no-task toast.
                        if (taskEntity.adSteps != null && taskEntity.adSteps.size() > 0) {
                            if (currentStepIndex > 0) {
                                switch (taskEntity.adSteps.get(currentStepIndex - 1).stepType) {
                                    case 0: //金牌任务
                                        medalText.setVisibility(View.VISIBLE);
                                        medalText.setText("金牌");
                                        break;
                                    case 1: //银牌任务
                                        medalText.setVisibility(View.VISIBLE);
                                        medalText.setText("银牌");
                                        break;
                                    case 2: //铜牌任务
                                        medalText.setVisibility(View.VISIBLE);
                                        medalText.setText("铜牌");
                                        break;
                                    default:
                                        medalText.setVisibility(View.GONE);
                                        break;
                                }

                                // The card price for the step's type arrives first. Today's
                                // finished CPA tasks are loaded only inside that callback, because
                                // the shown reward needs both plusCoins and the finish bonus.
                                TaskDialogHelper.getInstance().loadCardPrice(currentActivity, taskEntity.adSteps.get(currentStepIndex - 1).stepType, new ProgressListener() {

                                    @Override
                                    public void onProgressChanged(boolean isInstall, float plusCoins) {

                                        // The badge is hidden when the card adds nothing, so a
                                        // zero or negative bonus shows no badge.
                                        if (plusCoins > 0) {
                                            plusLayout.setVisibility(View.VISIBLE);
                                            plusText.setText("奖励卡已+" + StringUtil.formatFloatGrouped(plusCoins, 1));
                                        } else {
                                            plusLayout.setVisibility(View.GONE);
                                        }

                                        try {
                                            TaskDialogHelper.getInstance().loadCpaFinishTasks(currentActivity, new CpaFinishListener() {

                                                @Override
                                                public void onCpaFinishLoaded(boolean success, List<TaskCpaFinishEntity> items) {
                                                    cpaFinishList = items;

                                                    // Adds a fixed 0.3 to the shown reward when
                                                    // findCpaFinishCount reports 1 for this step's id; a
                                                    // null list keeps it at 0.
                                                    float ratio = 0;
                                                    if (items != null) {
                                                        if (findCpaFinishCount(taskEntity.adSteps.get(currentStepIndex - 1).stepId, cpaFinishList) == 1) {
                                                            ratio = 0.3f;
                                                        }
                                                    }

                                                    // Example: reward 1233.2, plusCoins 1 and ratio 0.3
                                                    // sum to 1234.5. If formatting yields "1234.50", its
                                                    // 7 characters exceed 6, so the text is cut at the
                                                    // last dot to "1234". A short value such as "12.30"
                                                    // is kept whole.
                                                    String reward = StringUtil.formatFloatGrouped(taskEntity.adSteps.get(currentStepIndex - 1).reward + plusCoins + ratio, 2);
                                                    if (reward.length() > 6 && reward.contains(".")) {
                                                        reward = reward.substring(0, reward.lastIndexOf("."));
                                                    }

                                                    rewardText.setText("+" + reward);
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

                                stepDescText.setText(taskEntity.adSteps.get(currentStepIndex - 1).describle);
                                // Shows the day count, e.g. "第2/5天" for the second of five steps.
                                stepCountText.setText("第" + currentStepIndex + "/" + taskEntity.adSteps.size() + "天");
                                // The floating info is rebuilt only when the step has upload
                                // items. With no items, xuanfuData and suspensionList keep their
                                // earlier values.
                                uploadItemsView.setStepEntity(taskEntity.adSteps.get(currentStepIndex - 1), new TaskUploadItemsView.ItemsLoadListener() {

                                    @Override
                                    public void onItemsLoaded(List<TaskUploadItemEntity> items) {
                                        if (items != null && items.size() > 0) {
                                            xuanfuData = new XuanfuDataInfoEntity();
                                            xuanfuData.title = taskEntity.title;
                                            xuanfuData.imgUrl = taskEntity.logo;
                                            suspensionList = new ArrayList<>();
                                            for (TaskUploadItemEntity uploadItemEntity : items) {
                                                suspensionList.add(new SuspensionEntity(uploadItemEntity.tips, uploadItemEntity.demo, uploadItemEntity.demoWidth, uploadItemEntity.demoLength));
                                            }
                                            xuanfuData.list = suspensionList;
                                        }
                                    }

                                });
                            }
                        } else {
                            ToastUtil2.showNonEmptyMessage(context, "暂无任务");
                        }

                        // receiveTask later replaces this remainTime with the one in its result.
                        remainTime = taskEntity.remainTime;

                        // Despite its name, updateStatusBar only sets taskDownloader's callback
                        // suppression from the permission flags; calling it after each load picks
                        // up permissions granted in the meantime.
                        updateStatusBar();

                        // The only place in the class that makes contentLayout visible.
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(context, "操作失败");
                }
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, "操作失败.");
            }

            @Override
            public void onFinish() {
                // Confirm stops the refresh. Cancel redraws the task state.
                // Toggle first stores the choice in isOtherchannel, then redraws.
                if (taskEntity != null) {
                    // Also runs after a failed reload, using the task kept from an earlier load.
                    RequestHelper.checkTaskChannel(currentActivity, taskEntity, new DialogActionListener() {

                        @Override
                        public void onConfirm() {
                            stopRefreshing();
                        }

                        @Override
                        public void onCancel() {
                            refreshTaskState();
                        }

                        @Override
                        public void onToggle(boolean isCheck) {
                            taskEntity.isOtherchannel = isCheck;
                            refreshTaskState();
                        }

                    });
                }
            }

        });
    }

    /**
     * Dropping the reference makes showTipDialog build a new dialog next time instead of reusing a
     * dismissed one.
     */
    private void onDialogDismissed(DialogInterface di) {
        textListDialog = null;
    }

    /**
     * Claims the task on the server. On success it moves the local task to status 1, takes the new
     * remainTime, redraws and starts taskDownloader's action at once, without a reload. The
     * loading indicator stays up until onFinish, whatever the outcome.
     */
    private void receiveTask() {
        showLoading(context);

        HttpHelper.sendRequest(new RReceiveUploadTaskRequest(taskEntity.adId), new JsonResponseHandler(context, ReceiveTaskResult.class) {

            @Override
            public void onResultReceived(BaseResult baseResult) {
                ReceiveTaskResult result = (ReceiveTaskResult) baseResult;
                if (result != null) {
                    if (result.isSuccess()) {
                        taskEntity.showStatus = 1;
                        if (result.data != null) {
                            remainTime = result.data.remainTime;
                        }

                        refreshTaskView();

                        taskDownloader.handleAction();
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, result.msg);
                    }
                } else {
                    // A null result is treated as a data error; an unsuccessful one shows the
                    // server's own message.
                    ToastUtil2.showNonEmptyMessage(context, getString(R.string.common_data_error));
                }
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, getString(R.string.common_server_error));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

        });
    }

    /**
     * checkPermissionStates runs before the two flags are read. With both granted, the overlay
     * view is hidden and the downloader acts with callbacks suppressed. Otherwise the overlay view
     * is shown; its buttons lead to the settings screens through onClick.
     */
    public void handleTaskClick() {
        checkPermissionStates();

        if (overlayGranted && usageAccessGranted) {
            overlayView.setVisibility(View.GONE);
            taskDownloader.setSuppressCallback(true);
            taskDownloader.handleAction();
        } else {
            overlayView.setVisibility(View.VISIBLE);
            updateOverlayVisibility();
        }
    }

    /**
     * Draws the action area. Downloader state 1 takes priority over any status. Statuses -2 and -1
     * show the start button, 1 shows progress, and 2 or 3 show the reward-sent text; any other
     * status leaves these views as they were. Tabs are updated last because updateTabSelection
     * reads actionText's visibility, which is set here.
     */
    public void refreshTaskView() {
        if (taskEntity != null) {
            taskDownloader.refreshButtonState();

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
                } else if (taskEntity.showStatus == 1) {
                    statusText.setTextColor(getResources().getColor(R.color.result_blue_dark));

                    // Removing any queued 10003 message before posting keeps repeated refreshes
                    // from stacking delayed messages. A new one is posted after 1000 ms only on
                    // the first step.
                    timerHandler.removeMessages(10003);
                    if (currentStepIndex == 1) {
                        statusText.setVisibility(View.VISIBLE);
                        timerHandler.sendEmptyMessageDelayed(10003, 1000);
                    } else {
                        statusText.setVisibility(View.GONE);
                    }

                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    actionText.setVisibility(View.GONE);
                } else if (taskEntity.showStatus == 2 || taskEntity.showStatus == 3) {
                    statusText.setVisibility(View.GONE);

                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    progressView.setText("奖励已发放");
                    actionText.setVisibility(View.GONE);
                }
            }

            updateTabSelection();
        }
    }

    /**
     * Selects exactly one of the four step tabs. Status 2 or 3 selects done. If the task's package
     * is installed, downloader state 2 selects play and anything else selects download. If it is
     * not installed, download is selected while actionText is hidden and start while it shows.
     */
    private void updateTabSelection() {
        if (taskEntity != null) {
            if (taskEntity.showStatus == 2 || taskEntity.showStatus == 3) {
                stepDoneTab.setSelected(true);
                stepPlayTab.setSelected(false);
                stepDownloadTab.setSelected(false);
                stepStartTab.setSelected(false);
            } else {
                if (TaskDialogHelper.getInstance().isPackageInstalled(currentActivity, taskEntity.packageId)) {
                    if (taskDownloader.getState() == 2) {
                        stepDoneTab.setSelected(false);
                        stepPlayTab.setSelected(true);
                        stepDownloadTab.setSelected(false);
                        stepStartTab.setSelected(false);
                    } else {
                        stepDoneTab.setSelected(false);
                        stepPlayTab.setSelected(false);
                        stepDownloadTab.setSelected(true);
                        stepStartTab.setSelected(false);
                    }
                } else {
                    if (actionText.getVisibility() == View.GONE) {
                        stepDoneTab.setSelected(false);
                        stepPlayTab.setSelected(false);
                        stepDownloadTab.setSelected(true);
                        stepStartTab.setSelected(false);
                    } else {
                        stepDoneTab.setSelected(false);
                        stepPlayTab.setSelected(false);
                        stepDownloadTab.setSelected(false);
                        stepStartTab.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Builds a popup only when none exists, so taps while it is open do nothing. The answer item
     * is hidden when the task isn't loaded or has no teaching URL for its aimType. The popup is
     * placed 10 dp from the right edge and 68 dp from the top.
     */
    private void showPopupMenu(View parentView) {
        if (menuPopup == null) {
            boolean isAnswerHiding = true;
            if (taskEntity != null) {
                String tempUrl = YdApplication.getInstance().getTeachVideo(taskEntity.aimType);
                isAnswerHiding = !StringUtil.isNotBlank(tempUrl);
            }

            menuPopup = new OptionPopup(currentActivity, popupClickListener, false, isAnswerHiding, false);
            menuPopup.showAtLocation(parentView, Gravity.TOP | Gravity.RIGHT, ScreenUtil.dip2px(currentActivity, 10), ScreenUtil.dip2px(currentActivity, 68));
            menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    menuPopup.dimActivity(currentActivity, 1f);
                    menuPopup.dismiss();
                    menuPopup = null;
                    titleView.rotateArrow(false);
                }

            });
        }
    }

    /**
     * The taskEntity parameter carries the recommended task and hides the field of the same name.
     * The chain continues in TopTodayHandler once today's top entity loads.
     */
    private void showRewardDialogA(boolean checked, TaskEntity taskEntity, List<TicketEntity> tickets, CardTomorrowEntity cardTomorrow, List<TaskUploadStepEntity> stepEntities, int currStep, float cardNum, TaskUploadStepEntity stepEntity) {
        TaskDialogHelper.getInstance().loadTaskTopToday(currentActivity, new TopTodayHandler(this, checked, taskEntity, tickets, cardTomorrow, stepEntities, currStep, cardNum, stepEntity));
    }

    /**
     * Single-step counterpart of showRewardDialogA; it takes no step list and continues in
     * TopTodayAltHandler.
     */
    private void showRewardDialogB(boolean checked, TaskEntity taskEntity, List<TicketEntity> tickets, CardTomorrowEntity cardTomorrow, int currStep, float cardNum, TaskUploadStepEntity stepEntity) {
        TaskDialogHelper.getInstance().loadTaskTopToday(currentActivity, new TopTodayAltHandler(this, checked, taskEntity, tickets, cardTomorrow, currStep, cardNum, stepEntity));
    }

    /**
     * Reuses textListDialog while it exists. On cancel, a visible start button is clicked, which
     * goes through onClick's SIM and install checks; otherwise the view is redrawn and the
     * downloader acts directly. The dismiss listener is attached on every call and clears the
     * reference.
     */
    private void showTipDialog(String guide) {
        if (textListDialog == null) {
            textListDialog = new TextListDialog(currentActivity, guide, 0, new ActionListener() {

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

        if (!currentActivity.isFinishing() && !textListDialog.isShowing()) {
            textListDialog.show();
        }
        textListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogDismissed(dialog);
            }
        });
    }

    /**
     * Marks steps as done today, adds TaskDialogHelper's ratio to their reward, then starts the
     * reward dialog chain through loadTaskSteps. On success only steps with a finish count of 1
     * change; on failure every step changes. Example: 3 steps where only step 2 counts 1 gives
     * todayTaskDone 1 and a raised reward to step 2 alone.
     */
    private void settleTodayTasks() {
        showLoading(currentActivity);

        isRewardSent = false;
        TaskDialogHelper.getInstance().loadCpaFinishTasks(currentActivity, new CpaFinishListener() {

            @Override
            public void onCpaFinishLoaded(boolean success, List<TaskCpaFinishEntity> items) {
                if (success) {
                    for (int i = 0; i < taskUploadStepEntityList.size(); i++) {
                        if (findCpaFinishCount(taskUploadStepEntityList.get(i).stepId, items) == 1) {
                            taskUploadStepEntityList.get(i).todayTaskDone = 1;
                            taskUploadStepEntityList.get(i).reward += TaskDialogHelper.getInstance().getRatio();
                        }
                    }
                } else {
                    for (int i = 0; i < taskUploadStepEntityList.size(); i++) {
                        taskUploadStepEntityList.get(i).todayTaskDone = 1;
                        taskUploadStepEntityList.get(i).reward += TaskDialogHelper.getInstance().getRatio();
                    }
                }

                loadTaskSteps();
            }

            @Override
            public void onCpaFinishEmpty() {

            }

        }, taskEntity.adId, taskEntity.aimType);
    }

    /**
     * Tracks a running trial for a given package id. It toasts when the user enters the task's
     * app, and when they leave for a package other than this app before time is up. While they
     * stay, it asks the server to count time. packageId must be non-null, because equals is called
     * on it before the blank check below.
     */
    public void checkTaskProgress(String packageId) {
        if (!isTaskFinished) {
            if (taskEntity != null) {
                if (taskEntity.adSteps != null && taskEntity.adSteps.size() > 0) {
                    for (int i = 0; i < taskEntity.adSteps.size(); i++) {
                        // The last step whose stepTime is "今天" decides todayStepDone. A status of
                        // 1 there stops both the toasts and the time request.
                        if (taskEntity.adSteps.get(i).stepTime.equals("今天")) {
                            if (taskEntity.adSteps.get(i).status == 1) {
                                todayStepDone = true;
                            } else {
                                todayStepDone = false;
                            }
                        }
                    }
                }

                Logger.error("cpaaaaa", todayStepDone+"||"+packageId.equals(taskEntity.packageId)+"||");

                if (!todayStepDone) {
                    // A package id of "android" counts the same as the task's package.
                    // isInTargetApp makes each toast fire only on a change. Switching back to this
                    // app's own package leaves the flag set, so no leave toast appears.
                    if (packageId.equals(taskEntity.packageId) || packageId.equals("android")) {
                        if (!isInTargetApp) {
                            isInTargetApp = true;
                            ToastUtil2.showNonEmptyMessage(currentActivity, "请按要求试玩~");
                        }
                    } else if (!packageId.equals("com.belnelin.huluz") && isInTargetApp) {
                        isInTargetApp = false;
                        ToastUtil2.showNonEmptyMessage(currentActivity, "时间还没到，再试玩一会儿吧~");
                    }
                }
            }

            // With no downloader, or in state 1, the three timer messages are cleared and no time
            // request is made.
            if (taskDownloader == null || taskDownloader.getState() == 1) {
                Logger.error("关闭了handler", "关闭了handler");
                timerHandler.removeMessages(10001);
                timerHandler.removeMessages(10002);
                timerHandler.removeMessages(10003);
                return;
            }

            if (taskEntity != null && StringUtil.isNotBlank(packageId) && StringUtil.isNotBlank(taskEntity.packageId)) {
                if (!todayStepDone && (packageId.equals(taskEntity.packageId) || packageId.equals("android"))) {

                    // Sends one time request for taskId with refreshIntervalSeconds on each
                    // qualifying call.
                    HttpHelper.sendRequest(new RGetTaskCpaDetailTimeRequest(taskId, refreshIntervalSeconds, null), new JsonResponseHandler(context, TaskCpaDetailTimeResult.class) {

                        @Override
                        public void onResultReceived(BaseResult baseResult) {
                            TaskCpaDetailTimeResult result = (TaskCpaDetailTimeResult) baseResult;
                            if (result != null && result.isSuccess()) {
                                // A data value of 1 finishes the task locally: both flags are set,
                                // status becomes 2 and today's steps get status 1. Later calls
                                // then return early, and onResume settles the rewards. Any other
                                // successful value only marks a pending completion for onResume.
                                if (result.data == 1) {
                                    isTaskFinished = true;
                                    isRewardSent = true;
                                    ToastUtil2.showMessage(currentActivity, "完成啦！奖励已发放～");
                                    taskEntity.showStatus = 2;
                                    refreshTaskView();

                                    if (taskEntity.adSteps.size() > 0) {
                                        for (int i = 0; i < taskEntity.adSteps.size(); i++) {
                                            if (taskEntity.adSteps.get(i).stepTime.equals("今天")) {
                                                taskEntity.adSteps.get(i).status = 1;
                                            }
                                        }
                                    }
                                } else {
                                    isPendingComplete = true;
                                }
                            } else {
                                Logger.error("任务后台返回", "任务后台返回");
                                if (result != null) {
                                    // Code 90001 ends tracking without a toast by setting
                                    // isTaskFinished and clearing the timer messages. Other
                                    // failures toast the server message, and a null result does
                                    // nothing beyond the log.
                                    if (result.code == 90001) {
                                        isTaskFinished = true;
                                        timerHandler.removeMessages(10001);
                                        timerHandler.removeMessages(10002);
                                        timerHandler.removeMessages(10003);
                                    } else {
                                        ToastUtil2.showNonEmptyMessage(currentActivity, result.msg);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            ToastUtil2.showNonEmptyMessage(context, "操作失败.");
                        }

                        @Override
                        public void onFinish() {

                        }

                    });

                }
            }
        }
    }

    /**
     * Callbacks are suppressed when both overlay and usage access are granted, and always on
     * releases before Lollipop, where neither is checked.
     */
    public void updateStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkPermissionStates();

            if (overlayGranted && usageAccessGranted) {
                taskDownloader.setSuppressCallback(true);
            } else {
                taskDownloader.setSuppressCallback(false);
            }
        } else {
            taskDownloader.setSuppressCallback(true);
        }
    }

    /**
     * Binds the views and wires the listeners after setContentView. taskDownloader is created
     * here, so every method that uses it without a null check needs initViews to have run.
     */
    @Override
    protected void initViews() {
        super.initViews();

        plusLayout = (LinearLayout) findViewById(R.id.plus_layout);
        plusText = (TextView) findViewById(R.id.tv_colors1);
        medalText = (TextView) findViewById(R.id.tv_cate_bottom);

        stepDescText = (TextView) findViewById(R.id.tv_today_complete);
        stepCountText = (TextView) findViewById(R.id.tv_complete);

        stepStartTab = (TextView) findViewById(R.id.btn_start);
        stepDownloadTab = (TextView) findViewById(R.id.btn_download);
        stepPlayTab = (TextView) findViewById(R.id.btn_play);
        stepDoneTab = (TextView) findViewById(R.id.btn_done);
        stepStartTab.setText("开始任务");
        stepDownloadTab.setText("下载安装");
        stepPlayTab.setText("按要求试玩");

        rewardText = (TextView) findViewById(R.id.tv_reward_coins);
        labelText = (TextView) findViewById(R.id.tv_label);
        subtitleText = (TextView) findViewById(com.iBookStar.R.id.tv_des);

        statusText = (TextView) findViewById(R.id.tv_time);
        actionText = (TextView) findViewById(R.id.tv_start);
        actionText.setOnClickListener(this);

        progressView = (MyProgressView) findViewById(R.id.btn_time_out);
        dragView = (MyDragView) findViewById(R.id.view_time);
        countdownText = (TextView) findViewById(com.iBookStar.R.id.tv_time);
        dragView.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        requestNew3DayTask(currentActivity, taskId);
                    }
                }
        );

        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        titleView = (TitleView)findViewById(R.id.title_view);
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
                showPopupMenu(titleView.getRightView());
            }

        });
        titleView.setDrak2(0, true);
        titleView.setTransStyle();

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.common_blue, R.color.common_blue_dark);
        swipeRefreshLayout.setOnRefreshListener(this);

        tipsText = (TextView) findViewById(R.id.tv_html);
        headerLayout = (LinearLayout) findViewById(R.id.layout_header);
        bannerImage = (ImageView) findViewById(R.id.iv_cell_of_list_bg);

        int screenW = ScreenUtil.getScreenWidth(currentActivity);
        // Keeps the banner at a 375:135 ratio; a 1080 px wide screen gives 1080*135/375 = 388 px
        // after integer division.
        ScreenUtil.setViewSize(currentActivity, bannerImage, screenW, screenW*135/375);

        taskDownloader = new TaskDownloader(this, 0, progressView, null);
        taskDownloader.setProgressVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        actionText.setVisibility(View.GONE);

        // The header is padded by the status bar height plus 45 dp so its content starts below the
        // title bar overlaying it.
        scrollThreshold = statusBarHeight;
        headerLayout.setPadding(0, scrollThreshold+ ScreenUtil.dip2px(currentActivity, 45), 0, 0);
        scrollView = (NestedScrollView)findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the threshold the title alpha grows linearly, e.g. threshold 72 and
                // scrollY 36 give 36*255/72 = 127. Past the threshold the dark style is applied
                // once, guarded by isStatusBarDark. A zero threshold never enters the first branch
                // for non-negative scrollY, so that division isn't reached.
                if (scrollY < scrollThreshold) {
                    int alpha = scrollY*255/scrollThreshold;
                    isStatusBarDark = false;
                    titleView.setDrak2(alpha, true);
                    ImmersionBar.with(currentActivity).reset().flymeOSStatusBarFontColor(R.color.common_white_color).fullScreen(true).init();
                } else if (!isStatusBarDark) {
                    isStatusBarDark = true;
                    titleView.setDrak2(255, false);
                    ImmersionBar.with(currentActivity).reset().statusBarDarkFont(true,0.5f).flymeOSStatusBarFontColor(R.color.common_dark).fullScreen(true).init();
                }
            }

        });

        uploadItemsView = (TaskUploadItemsView) findViewById(R.id.ll_task_items);
        uploadItemsView.setFlowListener(uploadFlowListener, uploadFlowNoopListener);

        // The overlay widths are the screen width minus 198 dp and minus 50 dp. The images keep
        // 179:21 and 325:200 ratios, e.g. a narrowWidth of 960 gives 960*200/325 = 590.
        wideWidth = screenW - ScreenUtil.dip2px(currentActivity, 198);
        narrowWidth = screenW - ScreenUtil.dip2px(currentActivity, 50);

        overlayView = findViewById(R.id.white_view);
        overlayView.setOnClickListener(this);

        closeImage = (ImageView) findViewById(R.id.iv_bg);
        overlayLayoutA = (RelativeLayout) findViewById(R.id.rl_content);
        overlayLayoutB = (RelativeLayout) findViewById(R.id.tv_button);
        usageTipText = (TextView) findViewById(R.id.btn_cancel);
        overlayTipText = (TextView) findViewById(R.id.btn_open);
        usageTipText.setOnClickListener(this);
        overlayTipText.setOnClickListener(this);


        ScreenUtil.setViewSize(currentActivity, closeImage, wideWidth, wideWidth*21/179);
        ScreenUtil.setViewSize(currentActivity, overlayLayoutA, narrowWidth, narrowWidth*200/325);
        ScreenUtil.setViewSize(currentActivity, overlayLayoutB, narrowWidth, narrowWidth*200/325);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 16452:
                    if (data != null && data.getIntExtra("com.belnelin.huluz.key_data", 0) != 0) {
                        if (taskEntity != null && (taskEntity.showStatus == -1 || taskEntity.showStatus == -2)) {
                            actionText.performClick();
                        }
                    } else {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (requestCode == 4047) {
                handleTaskClick();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The first back press shows the forget guide once, and the early return keeps the screen
        // open. onGuideNext sets forgetGuideFinished and calls back in here. Once it is set, the flag is saved
        // and the screen closes.
        if (forgetGuideFinished) {
            YdApplication.getInstance().saveBoolean("account_guide_forget", true);
        } else {
            boolean isGuideShown = YdApplication.getInstance().getBoolean("account_guide_forget", false);
            if (!isGuideShown) {
                GuideManager.getInstance().showForgetGuide(currentActivity, new GuideListener() {

                    @Override
                    public void onGuideShow(com.app.hubert.guide.core.Controller controller) {
                        DetailCpaUrlActivity.this.guideHelper = controller;
                    }

                    @Override
                    public void onGuideNext() {
                        forgetGuideFinished = true;
                        onBackPressed();
                    }

                    @Override
                    public void onGuideStep(int step) {

                    }

                });
                return;
            }
        }

        if (taskDownloader != null) {
            taskDownloader.cancelDownload();
        }

        finish();
    }

    /**
     * btn_cancel opens the usage-access settings, and btn_open opens this app's overlay permission
     * page with request 4047. The start button acts only for statuses -1 and -2. It needs a ready
     * SIM, a multi-SIM device or the saved account_SIM_OUT flag, and it refuses in downloader
     * state 1 before calling receiveTask.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            openUsageAccessSettings(currentActivity);
        } else if (id == R.id.btn_open) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 4047);
        } else if (id == R.id.tv_start) {
            if (taskEntity != null && (taskEntity.showStatus == -1 || taskEntity.showStatus == -2)) {
                if (!app.hasReadySim() && !app.hasMultiSim(currentActivity) && !app.getBoolean("account_SIM_OUT", false)) {
                    ToastUtil2.showNonEmptyMessage(context, "请插入SIM卡后再开始任务");
                } else {
                    if (taskDownloader.getState() == 1) {
                        ToastUtil2.showNonEmptyMessage(currentActivity, "已安装过，不符合试玩条件");
                    } else {
                        receiveTask();
                    }
                }
            }
        }
    }

    /**
     * taskId is read before super.onCreate. initViews runs before checkPermissions, so the views
     * exist when a grant leads into onRefresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        taskId = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        getIntent().getIntExtra("com.belnelin.huluz.key_data2", 0);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_cpa_url);

        // A non-blank cpaInteSecond config value replaces refreshIntervalSeconds; it must be a
        // decimal integer for Integer.valueOf.
        if (StringUtil.isNotBlank(TaskDialogHelper.getInstance().getConfigValue("cpaInteSecond"))) {
            refreshIntervalSeconds = Integer.valueOf(TaskDialogHelper.getInstance().getConfigValue("cpaInteSecond"));
        }

        initViews();
        checkPermissions();
    }

    /**
     * Clears the three timer messages so none is delivered after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerHandler.removeMessages(10001);
        timerHandler.removeMessages(10002);
        timerHandler.removeMessages(10003);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume reads this flag to decide whether to re-request the task time.
        paused = true;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;

        // loadTaskDetail runs once checkTaskUserWithError signals start. The refresh spinner is stopped
        // right away, not when the load ends.
        checkTaskUserWithError(taskId, new LoadingCallback() {

            @Override
            public void onLoadingStart() {
                loadTaskDetail();
                finishRefresh();
            }

            @Override
            public void onLoadingMessage(String message) {

            }

        });
    }


    /**
     * Runs on every return to the screen, in this order. A pending completion re-requests the time
     * for today's step; the try block covers an orderIndex outside the step list. needRefresh then
     * retries handleTaskClick, a sent reward is settled, and the view is redrawn.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (paused) {
            if (taskEntity != null && taskEntity.showStatus == 1 && isPendingComplete) {
                // paused is cleared only when the request is made, so a later resume can still
                // retry while the completion is pending.
                paused = false;

                try {
                    requestTaskTime(taskEntity.adId, taskEntity.adSteps.get(taskEntity.orderIndex - 1).stepId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        if (needRefresh) {
            needRefresh = false;
            handleTaskClick();
        }

        if (isRewardSent && taskEntity != null && taskUploadStepEntityList != null && taskUploadStepEntityList.size() > 0) {
            settleTodayTasks();
        }

        if (taskEntity != null) {
            refreshTaskView();
        }
    }

}
