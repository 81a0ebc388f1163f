/*
 * Shows one CPA download-and-trial task at a time from a JSON list passed in the intent, loads its
 * details from the server, lets the user claim it, and then reports time spent in the target app
 * until the server says the trial is done. onCreate decodes the list, builds the views, then asks
 * for permissions; once they are granted, initData picks taskList[taskIndex], checks the user, and
 * then loads the detail and tip text. Skipping a task or failing the check moves taskIndex forward
 * and calls initData again until the list runs out. The fields task, stepOrder, taskCompleted,
 * isPlaying and pendingResultCheck are shared between refreshTaskView, checkInstalledPackage and
 * onResume.
 */
package com.belnelin.huluz.activity.task;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.DialogActionListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.dialog.ConfirmDialog2;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.api.TaskDownloader;
import com.belnelin.huluz.binding.AdItemBinding;
import com.belnelin.huluz.entity.DoningDialogEntity;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.task.BronzeMedalDialogEntity;
import com.belnelin.huluz.entity.task.ReceiveTaskEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.event.EventPoster;
import com.belnelin.huluz.http.request.ad.RGetTaskCpaDetailRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskCpaDetailTimeRequest;
import com.belnelin.huluz.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.ReceiveTaskResult;
import com.belnelin.huluz.http.result.task.TaskCpaDetailResult;
import com.belnelin.huluz.http.result.task.TaskCpaDetailTimeResult;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class CpaTaskActivity extends BaseActivity {
    private AdItemBinding binding;
    /**
     * Tasks decoded from the intent's JSON; taskIndex points at the one shown and only ever
     * increases.
     */
    private List<BronzeMedalDialogEntity> taskList;
    private int taskIndex;
    /**
     * adId of taskList[taskIndex], set in initData before the detail request uses it.
     */
    private int currentAdId;
    /**
     * Read from an intent extra that defaults to true; it decides whether the first-step title is
     * visible and which event key completion posts.
     */
    private boolean fromAppList = true;
    /**
     * Cached dialog, cleared by onDialogDismiss so the next showDoingDialog builds a new one.
     */
    private ConfirmDialog2 doingDialog;

    /**
     * 1-based step index copied from task.orderIndex: -1 means expired, and only step 1 shows the
     * status text and schedules timer message 10003.
     */
    private int stepOrder;
    private TaskEntity task;
    /**
     * Once true, checkInstalledPackage returns at once, so no time is reported after completion or
     * after result code 90001.
     */
    private boolean taskCompleted = false;
    /**
     * Set when a time report succeeds without finishing the task; onResume then queries the task
     * time again if the task is still in progress.
     */
    private boolean pendingResultCheck;
    /**
     * todayStepDone is recomputed on each package report from the step whose stepTime is "今天"
     * (today); isPlaying tracks whether the user is in the target app, so the toasts fire only
     * when that changes.
     */
    private boolean todayStepDone, isPlaying;

    /**
     * 请求所需的权限
     */
    private void requestPermissions() {
        // Both permissions must be granted before any task data loads; denial closes the page.
        List<PermissionEntity> permissionList = new ArrayList<>();
        permissionList.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        permissionList.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.checkPermissions(permissionList, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                initData();
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }

    private void loadTip() {
        // Fetches the config tag list for key "easyAd"; its first entry becomes the description,
        // and an empty list or an error falls back to the fixed one-minute trial text.
        TaskDialogHelper.getInstance().loadConfigList(hostActivity, new String[]{"easyAd"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> tagList) {
                if (tagList != null && tagList.size() > 0) {
                    binding.tvAdDes.setText(tagList.get(0));
                } else {
                    binding.tvAdDes.setText("下载打开并试玩1分钟");
                }
            }

            @Override
            public void onTagsError() {
                binding.tvAdDes.setText("下载打开并试玩1分钟");
            }
        });
    }

    /**
     * 加载任务详情
     */
    private void loadTaskDetail() {
        // The loading indicator is hidden in onFinish; onError closes the page.
        showLoading(hostActivity);
        HttpHelper.sendRequest(new RGetTaskCpaDetailRequest(currentAdId), new JsonResponseHandler(hostActivity, TaskCpaDetailResult.class) {
            @Override
            public void onError() {
                CpaTaskActivity.this.finish();
            }

            @Override
            public void onFinish() {
                // The channel question is asked only when a task has been stored in the field, so
                // a failed or empty result skips it.
                if (task != null) {
                    RequestHelper.checkTaskChannel(hostActivity, task, new DialogActionListener() {
                        @Override
                        public void onToggle(boolean isChecked) {
                            // t is the same object as task, so the toggle changes isOtherchannel
                            // on the stored task before the downloader gets it; cancelling hands
                            // the task over unchanged.
                            TaskEntity t = task;
                            t.isOtherchannel = isChecked;
                            taskDownloader.setTask(t);
                            refreshTaskView();
                        }

                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {
                            taskDownloader.setTask(task);
                            refreshTaskView();
                        }
                    });
                }
                hideLoading();
            }

            @Override
            @SuppressLint("DefaultLocale")
            public void onResultReceived(BaseResult result) {
                TaskCpaDetailResult cpaDetailResult = (TaskCpaDetailResult) result;
                // A failed result, a null result or missing data all fall through to the "no task"
                // toast and close the page.
                if (cpaDetailResult != null && cpaDetailResult.isSuccess()) {
                    TaskEntity data = cpaDetailResult.data;
                    if (data != null) {
                        task = data;
                        stepOrder = task.orderIndex;
                        // An orderIndex of -1 marks the task as expired, which closes the page
                        // before any view is filled.
                        if (stepOrder == -1) {
                            ToastUtil2.showNonEmptyMessage(hostActivity, "任务已过期，刷新重试");
                            Logger.error("aaaa任务过期退出", "qqq");
                            finish();
                            return;
                        }

                        binding.tvAdTitle.setText(task.title);
                        binding.tvDes.setText(task.subTitle);
                        if (task.adSteps != null && task.adSteps.size() > 0) {
                            // Shows the reward of the current step, adSteps[stepOrder - 1], with
                            // two decimals; for example, stepOrder 2 reads adSteps.get(1).
                            binding.numberText.setText(StringUtil.formatFloatGrouped(task.adSteps.get(stepOrder - 1).reward, 2));
                        }
                        ImageLoader2.load(binding.coverImage, Uri.parse(task.logo));
                        // 任务剩余时间
                        remainTime = task.remainTime;
                        // Both refreshes run after task and remainTime are set, because they read
                        // them to choose button text and visibility.
                        refreshTaskView();
                        refreshViewState();
                        return;
                    }
                }
                ToastUtil2.showNonEmptyMessage(appContext, "暂无任务");
                finish();
            }
        });
    }

    private void bindClickListeners() {
        // Routes each view's click to a method below.
        binding.adImageBg.setOnClickListener(this::onBackClick);
        binding.infoRows.titleText.setOnClickListener(this::onHelpClick);
        binding.infoRows.subtitleText.setOnClickListener(this::onOverlayPermissionClick);
        binding.clickableText.setOnClickListener(this::onStartClick);
        binding.titleText.setOnClickListener(this::onFirstStepClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onHelpClick(View v) {
        openUsageAccessSettings(hostActivity);
    }

    private void onOverlayPermissionClick(View v) {
        // The overlay-permission settings screen exists only from API 23, so on older versions
        // this tap does nothing; request code 4047 is routed back to handleTaskClick in
        // onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse("package:" + getPackageName())), 4047);
        }
    }

    private void onStartClick(View v) {
        if (task != null) {
            // Only unclaimed tasks, with showStatus -2 or -1, can be started from this button.
            if (task.showStatus == -2 || task.showStatus == -1) {
                // Starting requires a ready SIM, more than one SIM, or the stored flag
                // account_SIM_OUT.
                if (app.hasReadySim() || app.hasMultiSim(hostActivity) || app.getBoolean("account_SIM_OUT", false)) {
                    // Downloader state 1 is the state refreshTaskView labels as already installed,
                    // which makes the task ineligible.
                    if (taskDownloader.getState() != 1) {
                        receiveTask();
                    } else {
                        ToastUtil2.showNonEmptyMessage(hostActivity, "已安装过，不符合试玩条件");
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(appContext, "请插入SIM卡后再开始任务");
                }
            }
        }
    }

    private void onFirstStepClick(View v) {
        if (task != null) {
            // A null firstStepStatus skips to the next task in the list; 0 reopens the in-progress
            // dialog; any other value does nothing.
            if (task.firstStepStatus == null) {
                taskIndex++;
                initData();
            } else if (task.firstStepStatus == 0) {
                showDoingDialog();
            }
        }
    }

    private void onDialogDismiss(DialogInterface dlg) {
        doingDialog = null;
    }

    // 领取任务
    private void receiveTask() {
        // On success, the task moves to showStatus 1 with firstStepStatus 0, the remaining time is
        // updated, and the downloader action starts right after the view refresh.
        showLoading(appContext);
        HttpHelper.sendRequest(new RReceiveUploadTaskRequest(task.adId), new JsonResponseHandler(appContext, ReceiveTaskResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(appContext, getString(R.string.err1));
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
                        // The local status is updated without reloading the detail, so
                        // refreshTaskView switches to the progress layout straight away.
                        task.showStatus = 1;
                        task.firstStepStatus = 0;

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
                    ToastUtil2.showNonEmptyMessage(appContext, getString(R.string.err0));
                }
            }
        });
    }

    /**
     * Needs both usage access and the overlay permission; if either is missing, the guide overlay
     * is shown instead of acting on the task.
     */
    public void handleTaskClick() {
        checkPermissionStates();
        if (usageAccessGranted && overlayGranted) {
            overlayView.setVisibility(View.GONE);
            taskDownloader.setSuppressCallback(true);
            if (task != null) {
                if (task.showStatus != -2 && task.showStatus != -1) {
                    // Installed or state-2 downloads and rewarded tasks only refresh the view;
                    // other claimed tasks run the downloader action.
                    if (taskDownloader.getState() == 1 || taskDownloader.getState() == 2 || task.showStatus == 2) {
                        refreshTaskView();
                    } else {
                        taskDownloader.handleAction();
                    }
                } else {
                    // Unclaimed tasks go through the start button's click handler, so the same SIM
                    // and install checks apply.
                    binding.clickableText.performClick();
                }
            }
        } else {
            overlayView.setVisibility(View.VISIBLE);
            updateOverlayVisibility();
        }
    }

    public void refreshTaskView() {
        if (task != null) {
            taskDownloader.refreshButtonState();
            // Downloader state 1 overrides every showStatus and shows the not-eligible text.
            if (taskDownloader.getState() == 1) {
                statusText.setVisibility(View.GONE);
                taskDownloader.setProgressVisibility(View.GONE);
                binding.clickableText.setVisibility(View.VISIBLE);
                binding.clickableText.setText("已安装过，不符合试玩条件");
            } else {
                if (task.showStatus == -2 || task.showStatus == -1) {
                    taskDownloader.setProgressVisibility(View.GONE);
                    binding.clickableText.setText("开始任务");
                    statusText.setVisibility(View.GONE);
                    binding.clickableText.setVisibility(View.VISIBLE);
                } else if (task.showStatus == 1) {
                    // The pending 10003 message is removed before a new one is posted, so repeated
                    // refreshes keep at most one queued.
                    timerHandler.removeMessages(10003);
                    if (stepOrder == 1) {
                        statusText.setVisibility(View.VISIBLE);
                        timerHandler.sendEmptyMessageDelayed(10003, 1000L);
                    } else {
                        statusText.setVisibility(View.GONE);
                    }
                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    binding.clickableText.setVisibility(View.GONE);
                } else if (task.showStatus == 2 || task.showStatus == 3) {
                    statusText.setVisibility(View.GONE);
                    taskDownloader.setProgressVisibility(View.VISIBLE);
                    binding.downloadProgress.setText("奖励已发放");
                    binding.clickableText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The positive action only restores the bottom bar; cancelling opens a second dialog, and
     * cancelling that one skips to the next task.
     */
    private void showDoingDialog() {
        if (doingDialog == null) {
            doingDialog = new ConfirmDialog2(hostActivity, new ActionListener() {
                @Override
                public void onAction() {
                    binding.bottomContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCancelAction() {
                    DoningDialogEntity entity = new DoningDialogEntity();
                    entity.adId = task.adId;
                    TaskDialogHelper.getInstance().loadForgetDialog(hostActivity, entity, new ActionListener() {
                        @Override
                        public void onAction() {
                            binding.bottomContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onCancelAction() {
                            binding.bottomContainer.setVisibility(View.VISIBLE);
                            taskIndex++;
                            initData();
                        }
                    });
                }
            });
        }
        // The dialog is shown only while the activity is not finishing, and the bottom bar is
        // hidden while it is up.
        if (!hostActivity.isFinishing()) {
            if (!doingDialog.isShowing()) {
                binding.bottomContainer.setVisibility(View.GONE);
                doingDialog.show();
            }
        }
        // The dismiss listener is set on every call, so the cached dialog is dropped whenever it
        // closes.
        doingDialog.setOnDismissListener(this::onDialogDismiss);
    }

    // 根据传入的包名提示试玩状态，并请求试玩时长结果
    public void checkInstalledPackage(String newStr) {
        if (taskCompleted) {
            return;
        }
        if (task != null) {
            if (task.adSteps != null && task.adSteps.size() > 0) {
                for (int i = 0; i < task.adSteps.size(); i++) {
                    // If several steps are labelled today, the last one wins; if none is,
                    // todayStepDone keeps its earlier value.
                    if (task.adSteps.get(i).stepTime.equals("今天")) {
                        todayStepDone = task.adSteps.get(i).status == 1;
                    }
                }
            }
            Logger.error("cpaaaaa", todayStepDone + "||" + newStr.equals(task.packageId) + "||");
            if (!todayStepDone) {
                if (newStr.equals(task.packageId) || newStr.equals("android")) {
                    if (!isPlaying) {
                        isPlaying = true;
                        ToastUtil2.showNonEmptyMessage(hostActivity, "请按要求试玩~");
                    }
                } else if (!newStr.equals("com.belnelin.huluz") && isPlaying) {
                    isPlaying = false;
                    ToastUtil2.showNonEmptyMessage(hostActivity, "时间还没到，再试玩一会儿吧~");
                }
            }
        }
        // Time is reported only while the downloader is not in state 1; otherwise all three timer
        // messages are cancelled.
        if (taskDownloader != null && taskDownloader.getState() != 1) {
            if (task != null) {
                if (StringUtil.isNotBlank(newStr) && StringUtil.isNotBlank(task.packageId)) {
                    if (!todayStepDone && (newStr.equals(task.packageId) || newStr.equals("android"))) {
                        // Each qualifying report sends refreshIntervalSeconds along with the ad id.
                        HttpHelper.sendRequest(new RGetTaskCpaDetailTimeRequest(task.adId, refreshIntervalSeconds, null), new JsonResponseHandler(appContext, TaskCpaDetailTimeResult.class) {
                            @Override
                            public void onError() {
                                ToastUtil2.showNonEmptyMessage(appContext, "操作失败.");
                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onResultReceived(BaseResult result) {
                                TaskCpaDetailTimeResult cpaDetailTimeResult = (TaskCpaDetailTimeResult) result;
                                if (cpaDetailTimeResult != null && cpaDetailTimeResult.isSuccess()) {
                                    // A data value of 1 means completion: timers stop, the reward
                                    // event is posted, and the page closes; any other value waits
                                    // for the next check.
                                    if (cpaDetailTimeResult.data == 1) {
                                        taskCompleted = true;
                                        task.showStatus = 2;
                                        refreshTaskView();
                                        ToastUtil2.showMessage(hostActivity, "完成啦！奖励已发放～");
                                        Logger.error("关闭了handler", "关闭了handler");
                                        timerHandler.removeMessages(10001);
                                        timerHandler.removeMessages(10002);
                                        timerHandler.removeMessages(10003);
                                        // The event key depends on fromAppList, and the reward
                                        // comes from the step at orderIndex - 1, as shown on
                                        // screen.
                                        EventPoster.getInstance().postValue(fromAppList ? "应用列表" : "cpa进度列表", StringUtil.formatFloatGrouped(task.adSteps.get(task.orderIndex - 1).reward, 2));
                                        finish();
                                    } else {
                                        pendingResultCheck = true;
                                    }
                                } else {
                                    Logger.error("任务后台返回", "任务后台返回");
                                    if (cpaDetailTimeResult != null) {
                                        // Code 90001 stops further reports and timers without a
                                        // toast; other failure codes show the server message.
                                        if (cpaDetailTimeResult.code == 90001) {
                                            taskCompleted = true;
                                            timerHandler.removeMessages(10001);
                                            timerHandler.removeMessages(10002);
                                            timerHandler.removeMessages(10003);
                                        } else {
                                            ToastUtil2.showNonEmptyMessage(hostActivity, cpaDetailTimeResult.msg);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        } else {
            Logger.error("关闭了handler", "关闭了handler");
            timerHandler.removeMessages(10001);
            timerHandler.removeMessages(10002);
            timerHandler.removeMessages(10003);
        }
    }

    /**
     * From API 21, when a task is loaded, callbacks are suppressed only when both permissions are
     * granted; with no task they are not suppressed; below API 21 they always are. The task view
     * is refreshed in every case.
     */
    public void refreshViewState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            taskDownloader.refreshButtonState();
            if (task != null) {
                if (task.showStatus == 2 || task.showStatus == 3) {
                    if (progressView != null) {
                        progressView.setText("奖励已发放");
                    }
                }
                checkPermissionStates();
                taskDownloader.setSuppressCallback(overlayGranted && usageAccessGranted);
            } else {
                taskDownloader.refreshButtonState();
                if (task != null) {
                    if (task.showStatus == 2 || task.showStatus == 3) {
                        if (progressView != null) {
                            progressView.setText("奖励已发放");
                        }
                    }
                }
                taskDownloader.setSuppressCallback(false);
            }
        } else {
            taskDownloader.refreshButtonState();
            if (task != null) {
                if (task.showStatus == 2 || task.showStatus == 3) {
                    if (progressView != null) {
                        progressView.setText("奖励已发放");
                    }
                }
            }
            taskDownloader.setSuppressCallback(true);
        }
        refreshTaskView();
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including the ones from network callbacks, uses the slide-out animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The back key is ignored, so the page can only be left through the back view or the close
     * paths in code.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    /**
     * A null or empty list does nothing; an index past the end shows "no more tasks" and closes
     * the page.
     */
    public void initData() {
        if (taskList != null && taskList.size() > 0) {
            if (taskIndex >= taskList.size()) {
                ToastUtil2.showNonEmptyMessage(hostActivity, "没有更多任务了");
                finish();
                return;
            }
            try {
                currentAdId = taskList.get(taskIndex).adId;
                // The detail and tip load only after the user check passes; its message decides
                // between closing the page and moving to the next task.
                checkTaskUser(currentAdId, new LoadingCallback() {
                    @Override
                    public void onLoadingStart() {
                        loadTaskDetail();
                        loadTip();
                    }

                    @Override
                    public void onLoadingMessage(String errorMsg) {
                        // Only this exact message closes the page; any other message moves on
                        // to the next task in the list.
                        if ("数据失败，关闭当前页面".equals(errorMsg)) {
                            finish();
                        } else {
                            taskIndex++;
                            initData();
                        }
                    }
                });
            } catch (Exception e) {
                ToastUtil2.showNonEmptyMessage(hostActivity, "数据异常，请重试");
                finish();
            }
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        statusText = binding.tvTime;
        // Side margins of 99dp and 25dp are subtracted from the screen width.
        wideWidth = screenWidth - ScreenUtil.dp2px(hostActivity, 99 * 2);
        narrowWidth = screenWidth - ScreenUtil.dp2px(hostActivity, 25 * 2);
        overlayView = binding.infoRows.root;
        overlayLayoutA = binding.infoRows.leftPanel;
        overlayLayoutB = binding.infoRows.rightPanel;
        // Keeps fixed aspect ratios with integer division; for example, wideWidth 716 gives a
        // thumbnail height of 716 * 21 / 179 = 84, and narrowWidth 1000 gives panel heights of
        // 1000 * 200 / 325 = 615.
        ScreenUtil.setViewSize(hostActivity, binding.infoRows.thumbnail, wideWidth, wideWidth * 21 / 179);
        ScreenUtil.setViewSize(hostActivity, binding.infoRows.leftPanel, narrowWidth, narrowWidth * 200 / 325);
        ScreenUtil.setViewSize(hostActivity, binding.infoRows.rightPanel, narrowWidth, narrowWidth * 200 / 325);

        // The downloader is created before requestPermissions runs, so initData and the detail
        // callbacks can use it.
        taskDownloader = new TaskDownloader(this, 0, binding.downloadProgress, null);
        binding.titleText.setVisibility(fromAppList ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After returning from the overlay settings screen, the permissions are checked again and
        // the task action is retried.
        if (requestCode == 4047) {
            handleTaskClick();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task list comes as JSON in one extra; the boolean extra defaults to true when
        // absent.
        fromAppList = getIntent().getBooleanExtra("com.belnelin.huluz.key_data2", true);
        String json = getIntent().getStringExtra("com.belnelin.huluz.key_data");
        taskList = new Gson().fromJson(json, new TypeToken<List<BronzeMedalDialogEntity>>() {
        }.getType());
        // A missing or null JSON list closes the page before any view is inflated.
        if (taskList == null) {
            finish();
            return;
        }
        binding = AdItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A blank config value leaves refreshIntervalSeconds at its default.
        if (StringUtil.isNotBlank(TaskDialogHelper.getInstance().getConfigValue("cpaInteSecond"))) {
            refreshIntervalSeconds = Integer.parseInt(TaskDialogHelper.getInstance().getConfigValue("cpaInteSecond"));
        }
        // initViews reads binding, so it must run after inflation; permissions are requested last,
        // once the downloader exists.
        initViews();
        bindClickListeners();
        requestPermissions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets onResume tell a return to the page apart from the first resume.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            // The time is re-queried only for a claimed task whose last report did not finish it;
            // an out-of-range step index is caught and logged.
            if (task != null && task.showStatus == 1) {
                if (pendingResultCheck) {
                    try {
                        requestTaskTime(task.adId, task.adSteps.get(task.orderIndex - 1).stepId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        taskDownloader.refreshButtonState();
        // needRefresh is cleared before use, so handleTaskClick runs once per return.
        if (needRefresh) {
            needRefresh = false;
            handleTaskClick();
        }
        // Refreshes the task view each time the page comes back, so changes made while away are
        // reflected.
        if (task != null)
            refreshTaskView();
    }
}
