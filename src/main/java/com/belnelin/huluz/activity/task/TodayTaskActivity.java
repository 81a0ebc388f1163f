/*
 * Runs the daily task screen. Its pager pages come from the "toDayDailyTask" config entry, and it
 * also shows usage-access and overlay permission panels. Whenever checkPackageState gets the
 * foreground package, it shows an entry or exit prompt for the current task's app. While the
 * downloader is active, it also asks the server whether the trial time has finished. Completion, a
 * failed result and onDestroy all remove the timer messages 10001–10003. setCurrentTask fills the
 * floating-window data from the task's upload items. Pressing back asks for confirmation while
 * tasks are listed and the reward is unclaimed.
 */
package com.belnelin.huluz.activity.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.dialog.TodayTaskDialog;
import com.belnelin.huluz.adapter.MyPageAdapter;
import com.belnelin.huluz.entity.PermissionEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.entity.xuanfu.SuspensionEntity;
import com.belnelin.huluz.entity.xuanfu.XuanfuDataInfoEntity;
import com.belnelin.huluz.http.request.ad.RGetTaskCpaDetailTimeRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskUploadItemRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskCpaDetailTimeResult;
import com.belnelin.huluz.http.result.task.TaskUploadItemResult;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.PermissionHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class TodayTaskActivity extends BaseActivity {
    private ToDayTaskFragment taskFragment;

    private MyPageAdapter pagerAdapter;

    private ViewPager viewPager;
    private TaskEntity currentTask;

    private DailyFragment dailyFragment;
    /**
     * Set when the "play as required" prompt appears on entering the task app, and cleared when
     * the "not yet" prompt appears on leaving, so each move shows only one toast.
     */
    private boolean promptEnabled;
    private View backButton;
    /**
     * Page index from the launch intent, 0 by default. It is applied only after the config
     * callback sets an adapter.
     */
    private int startIndex;

    /**
     * Asks for phone-state and storage permissions. Denial closes the screen, and granting needs
     * no further step.
     */
    private void requestPermissions() {
        List<PermissionEntity> permissionList = new ArrayList<PermissionEntity>();
        permissionList.add(new PermissionEntity("读取手机状态", "android.permission.READ_PHONE_STATE"));
        permissionList.add(new PermissionEntity("读写文件", "android.permission.WRITE_EXTERNAL_STORAGE"));

        super.checkPermissions(permissionList, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }

    /**
     * taskFragment is created inside the config callback and may not be ready yet, so the update
     * is skipped until then.
     */
    public void refreshTaskView() {
        if (taskFragment != null && taskFragment.ready) {
            taskFragment.updateTaskViews();
        }
    }

    public void switchPage(int index) {
        viewPager.setCurrentItem(index);
    }


    /**
     * Runs in the background; an error or an empty list leaves xuanfuData as it was. A non-empty
     * list replaces it with the task's title and logo plus one SuspensionEntity per item. For
     * example, three upload items produce a three-entry list.
     */
    public void loadUploadItems(final TaskEntity task) {
        HttpHelper.sendRequest(new RGetTaskUploadItemRequest(task.stepId, -1),
                new JsonResponseHandler(context, TaskUploadItemResult.class) {

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        TaskUploadItemResult taskUploadItemResult = (TaskUploadItemResult) result;
                        if (taskUploadItemResult != null && taskUploadItemResult.isSuccess()) {
                            List<TaskUploadItemEntity> uploadItemList = taskUploadItemResult.data;
                            if (null != uploadItemList && uploadItemList.size() > 0) {
                                xuanfuData = new XuanfuDataInfoEntity();
                                xuanfuData.title = task.title;
                                xuanfuData.imgUrl = task.logo;

                                suspensionList = new ArrayList<SuspensionEntity>();
                                for (TaskUploadItemEntity item : taskUploadItemResult.data) {
                                    suspensionList.add(new SuspensionEntity(item.tips, item.demo, item.demoWidth,
                                            item.demoLength));
                                }

                                xuanfuData.list = suspensionList;
                            }
                        }
                    }

                });
    }

    /**
     * First syncs currentTask from the downloader, then handles the prompt, then either stops the
     * timers or asks the server about progress.
     */
    public void checkPackageState(String packageId) {
        if (this.taskDownloader != null) {
            this.currentTask = this.taskDownloader.getTask();
        }
        // Prompt once when the user enters or leaves the task app while the task is running
        if (this.currentTask != null && this.currentTask.status == 0) {
            if (packageId.equals(this.currentTask.packageId) || packageId.equals("android")) {
                if (!this.promptEnabled) {
                    this.promptEnabled = true;
                    ToastUtil2.showNonEmptyMessage(this.activity, "请按要求试玩~");
                }
            } else if (!(packageId.equals("com.belnelin.huluz") || !this.promptEnabled)) {
                this.promptEnabled = false;
                ToastUtil2.showNonEmptyMessage(this.activity, "时间还没到，再试玩一会儿吧~");
            }
        }
        // With no downloader, or with downloader state 1, the timer messages are removed and no
        // request is sent.
        if (this.taskDownloader == null || this.taskDownloader.getState() == 1) {
            this.timerHandler.removeMessages(10001);
            this.timerHandler.removeMessages(10002);
            this.timerHandler.removeMessages(10003);
        } else if (this.currentTask != null && StringUtil.isNotBlank(packageId) && StringUtil.isNotBlank(this.currentTask.packageId) && (packageId.equals(this.currentTask.packageId) || packageId.equals("android"))) {
            HttpHelper.sendRequest(new RGetTaskCpaDetailTimeRequest(this.currentTask.adId, this.refreshIntervalSeconds, this.currentTask.stepId), new JsonResponseHandler(this.context, TaskCpaDetailTimeResult.class) {
                @Override
                public void onFinish() {
                }

                @Override
                public void onError() {
                    ToastUtil2.showNonEmptyMessage(context, "操作失败.");
                }

                @Override
                public void onResultReceived(BaseResult result) {
                    TaskCpaDetailTimeResult taskCpaDetailTimeResult = (TaskCpaDetailTimeResult) result;
                    if (taskCpaDetailTimeResult == null || !taskCpaDetailTimeResult.isSuccess()) {
                        Logger.error("任务后台返回", "任务后台返回");
                        if (taskCpaDetailTimeResult != null) {
                            // Code 90001 hides the server message but still stops the timers.
                            if (taskCpaDetailTimeResult.code != 90001) {
                                ToastUtil2.showNonEmptyMessage(activity, taskCpaDetailTimeResult.msg);
                            }
                            timerHandler.removeMessages(10001);
                            timerHandler.removeMessages(10002);
                            timerHandler.removeMessages(10003);
                        }
                    } else if (taskCpaDetailTimeResult.data == 1) {
                        if (taskFragment != null && taskFragment.ready) {
                            taskFragment.onRefresh();
                        }
                        ToastUtil2.showMessage(activity, "完成啦！奖励已发放～");
                        timerHandler.removeMessages(10003);
                        timerHandler.removeMessages(10001);
                        timerHandler.removeMessages(10002);
                    }
                }
            });
        }
    }

    /**
     * Refreshes state and layout. Downloader callbacks are suppressed only while
     * usage access and overlay permission are both granted.
     */
    public void handleTaskClick() {
        // Permission state is checked before the layout update and the suppression test below.
        checkPermissionStates();
        updateOverlayVisibility();

        if (this.usageAccessGranted && this.overlayGranted && this.taskDownloader != null) {
            this.taskDownloader.setSuppressCallback(true);
        }
    }

    /**
     * A non-null task stores its package and starts the background upload-item load. Null clears
     * both the package and the floating data.
     */
    public void setCurrentTask(TaskEntity taskEntity) {
        if (taskEntity != null) {
            this.configPackage = taskEntity.packageId;
            loadUploadItems(taskEntity);
        } else {
            this.configPackage = "";
            this.xuanfuData = null;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Image width is the screen width minus 198 dp, and panel width is the screen width minus
        // 50 dp.
        this.wideWidth = this.screenWidth - ScreenUtil.dpToPx(this.activity, 198);
        this.narrowWidth = this.screenWidth - ScreenUtil.dpToPx(this.activity, 50);
        this.backButton = findViewById(R.id.id_btn_back);
        this.closeImage = (ImageView) findViewById(R.id.id_image_logo);
        this.overlayLayoutA = (RelativeLayout) findViewById(R.id.id_rl_left);
        this.overlayLayoutB = (RelativeLayout) findViewById(R.id.id_rl_right);
        this.usageTipText = (TextView) findViewById(R.id.id_text_help);
        this.overlayTipText = (TextView) findViewById(R.id.id_text_overlay_permission);
        this.usageTipText.setOnClickListener(this);
        this.overlayTipText.setOnClickListener(this);
        this.backButton.setOnClickListener(this);

        // The multiplication runs before the integer division, so the height is not truncated to
        // 0. For example, a wideWidth of 882 px gives 882*21/179 = 103 px.
        ScreenUtil.setViewSize(this.activity, this.closeImage, this.wideWidth, this.wideWidth*21/179);
        // Left and right panels keep a 325:200 ratio. For example, a narrowWidth of 1030 px gives
        // 1030*200/325 = 633 px.
        ScreenUtil.setViewSize(this.activity, this.overlayLayoutA, this.narrowWidth, this.narrowWidth*200/325);
        ScreenUtil.setViewSize(this.activity, this.overlayLayoutB, this.narrowWidth, this.narrowWidth*200/325);

        this.viewPager = (ViewPager) findViewById(R.id.id_view_pager);
        // Selecting a page by swipe is routed through switchPage.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                switchPage(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The first config entry is JSON with "open" and "desc". When "open" is false, or the
        // config fails, there is one task page. When it is true, the task page gets
        // today_data=true and a DailyFragment page is added, carrying "desc" only when it is
        // non-blank. An empty list or a blank first entry sets no adapter, and taskFragment stays
        // null.
        TaskDialogHelper.getInstance().loadConfigList(this.activity,new String[]{"toDayDailyTask"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> taglist) {
                if (taglist.size() > 0 && StringUtil.isNotBlank(taglist.get(0))) {
                    JSONObject json = JSON.parseObject(taglist.get(0));
                    boolean isOpen = json.getBoolean("open");
                    String data = json.getString("desc");
                    if (!isOpen) {
                        fragments = new ArrayList<>();
                        taskFragment = new ToDayTaskFragment();
                        fragments.add(taskFragment);
                        pagerAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
                        viewPager.setAdapter(pagerAdapter);
                        // Set after setAdapter because the pager needs its pages first. With a
                        // single page, ViewPager clamps a startIndex of 1 to page 0.
                        switchPage(startIndex);
                    } else {
                        fragments = new ArrayList<>();
                        taskFragment = new ToDayTaskFragment();
                        Bundle oneTask = new Bundle();
                        oneTask.putBoolean("today_data", isOpen);
                        taskFragment.setArguments(oneTask);
                        fragments.add(taskFragment);

                        dailyFragment = new DailyFragment();
                        if (StringUtil.isNotBlank(data)) {
                            Bundle dailyDesc = new Bundle();
                            dailyDesc.putString("daily_data", data);
                            dailyFragment.setArguments(dailyDesc);
                        }
                        fragments.add(dailyFragment);
                        pagerAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
                        viewPager.setAdapter(pagerAdapter);
                        switchPage(startIndex);
                    }
                }
            }
            @Override
            public void onTagsError() {
                fragments = new ArrayList<>();
                taskFragment = new ToDayTaskFragment();
                fragments.add(taskFragment);
                pagerAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);
                switchPage(startIndex);
            }
        });

        this.backButton.setOnClickListener(this);
    }

    /**
     * 4047 is the request code onClick uses for the overlay settings page. State is rechecked
     * whatever the result code is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4047) {
            this.handleTaskClick();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the back-press confirmation dialog and is cleared when it is dismissed.
     */
    private TodayTaskDialog permissionDialog;

    /**
     * The dialog appears only when the fragment is ready, lists at least one task and has no
     * claimed reward. Confirming submits feedback and keeps the screen open; cancelling closes it.
     * In every other case back closes the screen at once.
     */
    @Override
    public void onBackPressed() {
        if (taskFragment != null && taskFragment.ready && taskFragment.tasks != null && taskFragment.tasks.size() > 0) {
            if (!taskFragment.rewardClaimed) {
                permissionDialog = new TodayTaskDialog(this.activity, Gravity.CENTER, new ActionListener() {
                    @Override
                    public void onAction() {
                        taskFragment.submitFeedback();
                    }
                    @Override
                    public void onCancelAction() {
                        finish();
                    }
                });
                permissionDialog.show();
                permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        permissionDialog = null;
                    }
                });
                return;
            }
            finish();
            return;
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.id_text_help:
                openUsageAccessSettings(this.activity);
                return;
            case R.id.id_text_overlay_permission:
                // Opens the system overlay-permission page for this package; onActivityResult
                // rechecks the permission state on return.
                startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 4047);
                return;
            default:
                return;
        }
    }

    /**
     * The layout must be set before initViews looks up views. startIndex is read before initViews,
     * so the config callback sees it even if it runs synchronously.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_task);
        AnalyticsHelper.reportDailyOnce(activity, "um_today_task_page");
        this.startIndex = this.getIntent().getIntExtra("com.belnelin.huluz.key_index", 0);
        initViews();
        this.todayTaskType = 1;
        initTtAdManager();
        showRewardAd();
        requestPermissions();
    }

    /**
     * The download is cancelled and the pending timer messages removed, so no queued message is
     * handled after destruction.
     */
    @Override
    protected void onDestroy() {
        if (this.taskDownloader != null) {
            this.taskDownloader.cancelDownload();
        }
        super.onDestroy();
        timerHandler.removeMessages(10001);
        timerHandler.removeMessages(10002);
        timerHandler.removeMessages(10003);
    }

    /**
     * needRefresh is cleared before handleTaskClick, so each request to refresh triggers only one
     * recheck.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (taskFragment != null && taskFragment.ready) {
            taskFragment.updateProgressText();
            if (taskDownloader != null) {
                taskDownloader.refreshButtonState();
            }
        }
        if (this.needRefresh) {
            needRefresh = false;
            handleTaskClick();
        }
    }

}
