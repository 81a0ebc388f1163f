/*
 * Shows a filterable task list in a three-column grid, with a horizontal strip of in-progress
 * tasks above it and an optional activity entry image. onViewCreated creates taskList, binds the
 * views in onLazyLoad and then calls onRefresh, which loads the task list, the activity entry
 * config and, for a logged-in user, the today-task config; that last load chains into the today
 * status and then the in-progress list. When the task list holds an entry with adId -3, an SDK ad
 * is loaded for it and the result is written back into that same entry. Clicks on tasks are routed
 * by adId; the default route counts clicks per day in app storage and uses uploadLimit to choose
 * between a dialog and direct handling. taskList, topTodayEntity and uploadLimit are shared
 * between the network callbacks and the click handlers.
 */
package com.belnelin.huluz.activity.task;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.callback.h5.DownloadProcess;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.coral.task.TaskResult;
import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.loader.ADLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.SimpleCallback;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.dialog.TaskListDialog;
import com.belnelin.huluz.activity.main.TabsActivity;
import com.belnelin.huluz.adapter.task.TaskAdapter2;
import com.belnelin.huluz.adapter.task.TaskTopAdapter;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.task.JumpDataEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.event.ValueEvent;
import com.belnelin.huluz.http.request.ad.RGetTaskDoingListByTypeRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskUploadListRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskDoingListResult;
import com.belnelin.huluz.http.result.task.TaskUploadListResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.shanhu.ad_v3.CoralDownload;
import com.belnelin.huluz.shanhu.dialog.LoadingDialogHelper;
import com.belnelin.huluz.swiperefreshlayout.AdvanceSwipeRefreshLayout;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskUploadFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        TaskAdapter2.OnFilterChangeListener, TaskAdapter2.OnTaskClickListener {
    /**
     * Three-column grid manager; it is null until onLazyLoad runs, which is why scrollToTop checks
     * it.
     */
    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Always handed the whole taskList through replaceAll, so each change to the list or its
     * entries is followed by a full redraw.
     */
    private TaskAdapter2 taskAdapter;
    private RecyclerView prizeRecyclerView;
    private TaskTopAdapter prizeAdapter;
    private ListInitView listInitView;//正常加载,失败和空布局
    /**
     * Its top edge going negative is the signal, used in isAppBarCollapsed, that the bar has been
     * scrolled partly away.
     */
    AppBarLayout appBarLayout;
    private LinearLayout prizeLayout;
    private ImageView backToTopImage;

    /**
     * The four filter tabs, each with a container, a label and an indicator; onClick keeps exactly
     * one label and one indicator selected.
     */
    private RelativeLayout allTabLayout, newTabLayout, exemptTabLayout, highPriceTabLayout;
    private TextView allTab, newTab, exemptTab, highPriceTab;
    private View allIndicator, newIndicator, exemptIndicator, highPriceIndicator;

    /**
     * Filter type 0 to 3 sent with the list request; it starts at 0, which matches the "all" tab
     * preselected in onLazyLoad.
     */
    private int currentType;
    /**
     * Holds the dialog only while it is open; the dismiss listener sets it back to null.
     */
    private TaskListDialog rewardDialog;
    /**
     * Null until loadDoingListWithPrize stores it; onTaskClick reads type and getReward from it to
     * pick the daily-dialog branch.
     */
    private TaskTopTodayEntity topTodayEntity;
    /**
     * Created once in onViewCreated and refilled in place on each successful load; ad callbacks
     * change its entries directly.
     */
    private List<TaskEntity> taskList;
    private RelativeLayout activityEntryLayout;
    private ImageView activityEntryImage;
    /**
     * Overwritten by the second today-task config tag. Example with 1: the first click of the day
     * sets the count to 1, which is not above 1, so the dialog shows; the second click sets it to
     * 2, so the task is handled directly.
     */
    private int uploadLimit = 1;//多于几次后每天第一次的上传就不走弹窗了

    //获取任务列表
    private void loadUploadList() {
        // Set before sending and cleared only in onFinish, so it covers the whole request.
        requesting = true;
        RGetTaskUploadListRequest request = new RGetTaskUploadListRequest(currentType);
        HttpHelper.sendRequest(request, new JsonResponseHandler(getContext(), TaskUploadListResult.class) {
            @Override
            public void onError() {
                // Only the placeholder changes here; the grid keeps whatever visibility it had.
                listInitView.setState(ListInitView.STATE_ERROR);
            }

            @Override
            public void onFinish() {
                finishRefresh();
                dismissLoadingDialog();
                requesting = false;
            }

            @Override
            public void onResultReceived(BaseResult result) {
                TaskUploadListResult taskListResult = (TaskUploadListResult) result;
                // Three outcomes: data present shows the grid, a successful but empty list shows
                // the empty state, and a failed result shows the error state.
                if (taskListResult != null && taskListResult.isSuccess()) {
                    if (taskListResult.data != null && taskListResult.data.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        listInitView.showContent();
                        // Clearing and refilling keeps the same list object, which the ad
                        // callbacks later read through the field.
                        taskList.clear();
                        taskList.addAll(taskListResult.data);
                        taskAdapter.replaceAll(taskList);
                        // Stops at the first matching entry, so at most one SDK ad is requested
                        // for each load and later -3 entries are left untouched.
                        for (int i = 0; i < taskList.size(); i++) {
                            if (taskList.get(i).adId == -3) {
                                YdApplication.getInstance().saveShanhuTask(taskList.get(i));
                                Logger.error("开始加载广告", "===" + i);
                                //找到SDK入口之后加载SDK 广告
                                loadCoralAd(i, taskList.get(i));
                                return;
                            }
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        listInitView.setState(ListInitView.STATE_EMPTY);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    listInitView.setState(ListInitView.STATE_ERROR);
                }
            }
        });
    }

    //放弃任务后回调刷新任务列表
    private void refreshAfterDiscard(List list) {
        // Closes the loading dialog opened in getCpaListEvent; the task screen opens only when the
        // returned list has items.
        dismissLoadingDialog();
        if (list != null && list.size() > 0) {
            ActivityNavigator.openCpaTask(activity, true, list);
        }
    }

    //应用活动首页跳转
    private void onActivityEntryClick(View view) {
        // title holds the raw config string set in onRefresh; while it is still blank, the click
        // does nothing.
        if (StringUtil.isNotBlank(title)) {
            ActivityNavigator.handleJumpData(activity, title, "");
        }
    }

    //判断顶部栏是否已收起
    private boolean isAppBarCollapsed(MotionEvent motionEvent) {
        // The result depends only on where the app bar is, not on the event; the refresh layout
        // consults it before intercepting a touch.
        return appBarLayout.getTop() < 0;
    }

    private void onBackToTopClick(View view) {
        scrollToTop();
    }

    private void onErrorRetryClick(View view) {
        // Shows the loading state first so the error view is replaced while the full refresh runs.
        listInitView.setState(ListInitView.STATE_LOADING);
        onRefresh();
    }

    /**
     * Disables pull-to-refresh while a finger is down or moving on the horizontal strip, so
     * sideways swipes are not taken as pulls, and enables it again on ACTION_UP.
     */
    private boolean onPrizeListTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            advanceRefreshLayout.setEnabled(true);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            advanceRefreshLayout.setEnabled(false);
        }
        // Returning false leaves the touch to the strip's own scrolling.
        return false;
    }

    //奖励弹窗关闭
    private void onRewardDialogDismiss(DialogInterface dialog) {
        rewardDialog = null;
    }

    //今日任务奖励未领取时需要手动插入到列表头部
    private void loadDoingListWithPrize(String prize, TaskTopTodayEntity topTodayEntity) {
        // Stored before the request, so onTaskClick sees the today status even when the
        // in-progress list fails to load.
        this.topTodayEntity = topTodayEntity;
        RGetTaskDoingListByTypeRequest request = new RGetTaskDoingListByTypeRequest(2);
        HttpHelper.sendRequest(request, new JsonResponseHandler(getContext(), TaskDoingListResult.class) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {
                prizeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onResultReceived(BaseResult result) {
                TaskDoingListResult taskResult = (TaskDoingListResult) result;
                if (taskResult != null && taskResult.isSuccess()) {
                    // The header entry carries only the prize text and viewType 22. It is added at
                    // index 0 only while the today task has type 1 and is not yet rewarded.
                    if (taskResult.data != null && TaskUploadFragment.this.topTodayEntity != null && TaskUploadFragment.this.topTodayEntity.type == 1 && !TaskUploadFragment.this.topTodayEntity.getReward) {
                        TaskEntity topEntity = new TaskEntity();
                        topEntity.todayTaskPrize = prize;
                        topEntity.viewType = 22;
                        taskResult.data.add(0, topEntity);
                    }

                    // The strip shows whenever it has any entry, even when that entry is only the
                    // inserted header.
                    if (taskResult.data != null && taskResult.data.size() > 0) {
                        prizeLayout.setVisibility(View.VISIBLE);
                        prizeAdapter.replaceAll(taskResult.data);
                    } else {
                        prizeLayout.setVisibility(View.GONE);
                    }
                } else {
                    prizeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    //获取今日任务状态后加载进行中的任务
    private void fetchTodayPrize(final String prize) {
        // Chains two loads: the today status first, then the in-progress list, with the prize text
        // passed along.
        TaskDialogHelper.getInstance().loadTaskTopToday(activity, topTodayEntity -> loadDoingListWithPrize(prize, topTodayEntity));
    }

    //发送请求获取广告及配置信息
    private void requestAdThenDownload() {
        // currentTask is set in onTaskClick just before this call. The download starts from the
        // onLoadingStart callback of checkTaskUser, so it runs only if that check reaches that
        // point.
        if (currentTask != null) {
            TaskDialogHelper.getInstance().checkTaskUser(activity, currentTask.adId, false, new LoadingCallback() {
                @Override
                public void onLoadingStart() {
                    startCoralDownload(currentTask);
                }

                @Override
                public void onLoadingMessage(String message) {
                }
            });
        }
    }

    //启动广告下载
    private void startCoralDownload(TaskEntity taskEntity) {
        // A new downloader is built for each call, with task type 103, the same value loadCoralAd
        // sends as task_type.
        CoralDownload coralDownload = new CoralDownload(activity, 103, taskEntity);
        coralDownload.loadAd();
    }

    //返回顶部
    public void scrollToTop() {
        // Both are null until onLazyLoad has run, so before that the call does nothing.
        if (recyclerView != null && gridLayoutManager != null) {
            gridLayoutManager.scrollToPositionWithOffset(0, 0);
            // Scrolling the grid alone leaves the app bar collapsed; setting the behavior's offset
            // to 0 expands it again.
            final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            final CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;

                int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                if (topAndBottomOffset != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
        }
    }

    //加载广告
    public void loadCoralAd(final int index, final TaskEntity taskEntity) {
        // A new loader is built for each call, asking for one rewarded app-download ad with the
        // parameters in the map below.
        ADLoader mADLoader = new ADLoader(activity);
        mADLoader.get(ADType.APP_DOWNLOAD).from(ADSource.CORAL).count(1).reward(true).with(new HashMap<String, Object>() {
            {
                put("task_type", 103);
                // The user's id and sign are sent when user info exists; otherwise fixed fallback
                // values are put in the map.
                if (YdApplication.getInstance().getUserInfo() != null) {
                    put("account_id", "" + YdApplication.getInstance().getUserInfo().userId);
                } else {
                    put("account_id", "100000");
                }
                if (YdApplication.getInstance().getUserInfo() != null) {
                    put("login_key", YdApplication.getInstance().getUserInfo().sign);
                } else {
                    put("login_key", "YOUR_LOGIN_KEY");
                }
            }
        }).load(new CoralADListener() {
            @Override
            public boolean onAppDownloaded(CoralAD coralAD, String task, String path) {
                return false;
            }

            @Override
            public boolean onAdClicked(CoralAD coralAD) {
                return false;
            }

            @Override
            public boolean download(DownloadProcess downloadProcess) {
                return super.download(downloadProcess);
            }

            @Override
            public void onAdFailed(ADError adError) {
                super.onAdFailed(adError);
                try {
                    // Removes the entry this ad was loaded for. If a refresh has replaced
                    // taskList since then, the entry is no longer present and nothing is removed.
                    taskList.remove(taskEntity);
                    // Redraws from taskList so that a removed entry disappears from the grid.
                    taskAdapter.replaceAll(taskList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(List<CoralAD> list) {
                if (list != null && list.size() > 0) {
                    try {
                        // Changes the entry object itself, so the redraw shows the ad only if this
                        // object is still in taskList; after a refresh has refilled the list, the
                        // redraw shows no change.
                        taskEntity.viewType = 37;
                        taskEntity.coralAD = list.get(0);
                        taskAdapter.replaceAll(taskList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public boolean onTaskAvailable(RewardTask rewardTask) {
                return super.onTaskAvailable(rewardTask);
            }

            @Override
            public boolean onTaskNotAvailable(int step, ADError adError) {
                // Closes the app-wide loading dialog before passing the result to the listener's
                // default handling.
                LoadingDialogHelper.dismissDialog();
                return super.onTaskNotAvailable(step, adError);
            }

            @Override
            public void onTaskSubmitFailed(RewardTask rewardTask, ADError adError) {
                super.onTaskSubmitFailed(rewardTask, adError);
                Logger.error("任务完成数据失败", "任务完成数据失败---" + adError.toString());
            }

            @Override
            public void onTaskSubmitSuccess(List<TaskResult> list) {
                super.onTaskSubmitSuccess(list);
                // Walks the results and acts on the first one with code 0: a toast if the app is
                // in the foreground, then a broadcast, then a return. One submission therefore
                // gives at most one toast and one broadcast, and none if no result has code 0.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        Logger.error("任务完成数据", "----" + list.get(i).toString());
                        if (list.get(i).getCode() == 0) {
                            if (YdApplication.getInstance().isForeground) {
                                ToastUtil2.showNonEmptyMessage(activity, "完成任务，奖励已发放～");
                            }
                            // Broadcasts under this action string so that receivers registered
                            // elsewhere can react to the finished task.
                            activity.sendBroadcast(new Intent("action_show_task_shanhu_finish"));
                            return;
                        }
                    }
                } else {
                    Logger.error("任务完成数据0000000", "任务完成数据0000000");
                }
            }

            @Override
            public boolean openH5(CoralAD coralAD, String path) {
                return super.openH5(coralAD, path);
            }

            @Override
            public boolean onAdShow(CoralAD coralAD) {
                Logger.error("广告显示", "广告显示");
                return false;
            }

            @Override
            public boolean onAppActivated(CoralAD coralAD, String task, String packageName) {
                // Each download stage below shows its own toast telling the user the next step
                // toward the reward.
                ToastUtil2.showNonEmptyMessage(activity, "试玩一会儿，即可获得奖励～");
                return super.onAppActivated(coralAD, task, packageName);
            }

            @Override
            public boolean onAppDownloading(CoralAD ad, String packageName) {
                ToastUtil2.showNonEmptyMessage(activity, "正在下载，安装后打开试玩即可获得奖励～");
                return false;
            }

            @Override
            public boolean onAppInstalled(CoralAD ad, String packageName, String path) {
                ToastUtil2.showNonEmptyMessage(activity, "打开试玩一会儿，即可获得奖励～");
                return false;
            }
        });
    }

    //今日任务配置：奖励和免弹窗次数
    public void loadTodayTaskConfig() {
        // Asks for two config keys; the tags come back in the same order, the prize first and the
        // daily limit second.
        TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{"todayTask_stepOne_reward", "todayTask_popupWindow_time"}, new TagListListener() {
            @Override
            public void onTagsError() {
                //默认值
                fetchTodayPrize("0");
            }

            @Override
            public void onTagsLoaded(List<String> tagList) {
                // If the first tag is blank, fetchTodayPrize is not called at all, so the
                // in-progress strip stays hidden for this refresh.
                if (tagList != null && tagList.size() > 0) {
                    if (StringUtil.isNotBlank(tagList.get(0))) {
                        fetchTodayPrize(tagList.get(0));
                    }
                    if (tagList.size() > 1 && StringUtil.isNotBlank(tagList.get(1))) {
                        // The tag must be a decimal integer string, because Integer.valueOf throws
                        // NumberFormatException on anything else.
                        uploadLimit = Integer.valueOf(tagList.get(1));
                    }
                } else {
                    //默认值
                    fetchTodayPrize("0");
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onLazyLoad() {
        // Binds every view and listener; it must run before onRefresh, since the load callbacks
        // write to these views.
        super.onLazyLoad();
        activityEntryLayout = (RelativeLayout) rootView.findViewById(R.id.btn_activity_entry);
        activityEntryLayout.setOnClickListener(view -> onActivityEntryClick(view));
        activityEntryImage = (ImageView) rootView.findViewById(R.id.img_task_activity_entry);

        advanceRefreshLayout = (AdvanceSwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        advanceRefreshLayout.setColorSchemeResources(
                R.color.refresh_progress_1, R.color.refresh_progress_2);
        advanceRefreshLayout.setOnRefreshListener(this);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appBarLayout);
        // The refresh layout asks this delegate before it intercepts a touch, and the answer is
        // based on the app bar position.
        advanceRefreshLayout.setOnPreInterceptTouchEventDelegate(motionEvent -> isAppBarCollapsed(motionEvent));
        prizeLayout = (LinearLayout) rootView.findViewById(R.id.layout_task_prize);
        backToTopImage = (ImageView) rootView.findViewById(R.id.img_task_to_top);
        backToTopImage.setOnClickListener(view -> onBackToTopClick(view));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Three columns with vertical scrolling only.
        gridLayoutManager = new GridLayoutManager(activity, 3) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        taskAdapter = new TaskAdapter2(activity);
        recyclerView.setAdapter(taskAdapter);
        taskAdapter.setFilterListener(this);
        taskAdapter.setTaskClickListener(this);

        listInitView = (ListInitView) rootView.findViewById(R.id.list_init_view);
        listInitView.setNothingText("还没有此类任务");
        listInitView.setErrClick(view -> onErrorRetryClick(view));
        // Stays in the loading state until the first list response changes it.
        listInitView.setState(ListInitView.STATE_LOADING);

        prizeRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_task_prize);
        // Hidden until the in-progress list returns at least one entry.
        prizeLayout.setVisibility(View.GONE);
        prizeRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        prizeAdapter = new TaskTopAdapter(activity, 2);
        prizeRecyclerView.setAdapter(prizeAdapter);
        prizeRecyclerView.setOnTouchListener((view, event) -> onPrizeListTouch(view, event));

        allTabLayout = (RelativeLayout) rootView.findViewById(R.id.layout_task_all);
        newTabLayout = (RelativeLayout) rootView.findViewById(R.id.layout_task_new);
        exemptTabLayout = (RelativeLayout) rootView.findViewById(R.id.layout_task_mianshen);
        highPriceTabLayout = (RelativeLayout) rootView.findViewById(R.id.layout_task_highprice);
        allTab = (TextView) rootView.findViewById(R.id.tv_task_all);
        newTab = (TextView) rootView.findViewById(R.id.tv_task_new);
        exemptTab = (TextView) rootView.findViewById(R.id.tv_task_mianshen);
        highPriceTab = (TextView) rootView.findViewById(R.id.tv_task_highprice);
        allIndicator = rootView.findViewById(R.id.indicator_all);
        newIndicator = rootView.findViewById(R.id.indicator_new);
        exemptIndicator = rootView.findViewById(R.id.indicator_mianshen);
        highPriceIndicator = rootView.findViewById(R.id.indicator_highprice);
        // All four tabs report to onClick below, which tells them apart by view id.
        allTabLayout.setOnClickListener(this);
        newTabLayout.setOnClickListener(this);
        exemptTabLayout.setOnClickListener(this);
        highPriceTabLayout.setOnClickListener(this);

        // Preselects "all" to match the starting currentType of 0.
        allTab.setSelected(true);
        newTab.setSelected(false);
        exemptTab.setSelected(false);
        highPriceTab.setSelected(false);

        allIndicator.setSelected(true);
        newIndicator.setSelected(false);
        exemptIndicator.setSelected(false);
        highPriceIndicator.setSelected(false);
    }

    @Override
    public void onTaskClick(TaskEntity task, String content) {
        // Routes by adId: -1 runs the user check and then the download, -2 downloads at once, -3
        // is skipped, -10 opens the in-progress flow, and any other value goes through the daily
        // today-task logic.
        if (task.adId == -1) {
            currentTask = task;
            //发送请求获取广告及配置信息
            requestAdThenDownload();
        } else if (task.adId == -2) {
            currentTask = task;
            startCoralDownload(task);
        } else if (task.adId == -3) {
            //SDK广告条目不在此处理
        } else if (task.adId == -10) {
            // After the in-progress load finishes, onDone shows a loading dialog and chains the
            // bronze medal load; openCpaTaskList closes that dialog and opens the task screen only
            // when the list is not empty.
            TaskDialogHelper.getInstance().loadTaskDoing(activity, 2, task, new SimpleCallback(){
                private void openCpaTaskList(List list) {
                    dismissLoadingDialog();
                    if (list != null && list.size() > 0) {
                        ActivityNavigator.openCpaTask(activity, true, list);
                    }
                }

                @Override
                public void onDone() {
                    showLoadingDialog(activity);
                    TaskDialogHelper.getInstance().loadBronzeMedalDialog(activity, list -> openCpaTaskList(list));
                }
            });
        } else {
            /**
             * 今日任务 先判断当前任务是否完成，然后弹窗选择任务
             */
            String uploadDate = YdApplication.getInstance().getString("sp_key_task_upload_time");
            // The formatted current date is compared with the stored date to detect the first
            // click of a new day.
            String currentDate = TimeUtils.formatDate(System.currentTimeMillis());
            // The count and the dialog apply only while the today task has type 1 and is not
            // rewarded; otherwise the task is handled directly.
            if (topTodayEntity != null && topTodayEntity.type == 1 && !topTodayEntity.getReward) {
                if (!(currentDate.equals(uploadDate))) {
                    //新的一天
                    YdApplication.getInstance().saveString("sp_key_task_upload_time", currentDate);
                    // The count restarts at 1 on a new day, because this click is the first one.
                    // Example with uploadLimit 2: clicks one and two show the dialog, and click
                    // three is handled directly.
                    YdApplication.getInstance().saveInt("sp_key_task_upload_count", 1);
                } else {
                    //同一天点击次数加一
                    YdApplication.getInstance().saveInt("sp_key_task_upload_count", YdApplication.getInstance().getInt("sp_key_task_upload_count", 0) + 1);
                }
                // The count is read back after it was written, so the value compared already
                // includes this click.
                if (YdApplication.getInstance().getInt("sp_key_task_upload_count", 0) > uploadLimit) {
                    ActivityNavigator.handleAdTask(activity, task, content);
                } else {
                    // A new dialog is built on every click in this branch and replaces any earlier
                    // reference; it is shown only if the activity is not finishing.
                    rewardDialog = new TaskListDialog(activity, Gravity.CENTER, null);
                    if (!activity.isFinishing() && !rewardDialog.isShowing()) {
                        rewardDialog.show();
                    }
                    rewardDialog.setOnDismissListener(dialog -> onRewardDialogDismiss(dialog));
                }
            } else {
                // 走正常逻辑
                ActivityNavigator.handleAdTask(activity, task, content);
            }
        }
    }

    @Override
    public void onFilterSelected(int type, String content) {
        // Choosing the type that is already active does nothing, so tapping the current tab again
        // does not reload.
        if (type != currentType) {
            currentType = type;
            // Only types 0 to 3 record an analytics event, but any changed type still reloads the
            // list.
            switch (type) {
                case 0://所有上传
                    AnalyticsHelper.recordEvent(activity, "um_task_cpa_list_type_all");
                    break;
                case 1://新品
                    AnalyticsHelper.recordEvent(activity, "um_task_cpa_list_type_new");
                    break;
                case 2://免审
                    AnalyticsHelper.recordEvent(activity, "um_task_cpa_list_type_mianshen");
                    break;
                case 3://高价
                    AnalyticsHelper.recordEvent(activity, "um_task_cpa_list_type_highprice");
                    break;
            }
            // The loading dialog shown here is closed in loadUploadList's onFinish.
            showLoadingDialog(activity);
            onRefresh();
        }
    }

    /**
     * Delivered on the main thread, so the view and dialog calls here run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCpaListEvent(ValueEvent event) {
        // The first value selects the action: one switches the host to its app list tab using the
        // second value, the other reloads the task list after a task is given up. The host
        // activity must be a TabsActivity for the cast to work.
        if ("应用列表".equals(event.first)) {
            ((TabsActivity) activity).openAppListTab(event.second);
        } else if ("放弃任务".equals(event.first)) {
            //刷新任务列表 放弃任务
            showLoadingDialog(activity);
            TaskDialogHelper.getInstance().loadBronzeMedalDialog(activity, list -> refreshAfterDiscard(list));
        }
    }
    @Override
    public void onClick(View view) {
        // Each branch selects its own tab label and indicator, clears the other three, then passes
        // the type and its label to onFilterSelected.
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.layout_task_all:
                allTab.setSelected(true);
                newTab.setSelected(false);
                exemptTab.setSelected(false);
                highPriceTab.setSelected(false);

                allIndicator.setSelected(true);
                newIndicator.setSelected(false);
                exemptIndicator.setSelected(false);
                highPriceIndicator.setSelected(false);

                onFilterSelected(0, "全部");
                break;
            case R.id.layout_task_new:
                allTab.setSelected(false);
                newTab.setSelected(true);
                exemptTab.setSelected(false);
                highPriceTab.setSelected(false);

                allIndicator.setSelected(false);
                newIndicator.setSelected(true);
                exemptIndicator.setSelected(false);
                highPriceIndicator.setSelected(false);

                onFilterSelected(1, "上新");
                break;
            case R.id.layout_task_mianshen:
                allTab.setSelected(false);
                newTab.setSelected(false);
                exemptTab.setSelected(true);
                highPriceTab.setSelected(false);

                allIndicator.setSelected(false);
                newIndicator.setSelected(false);
                exemptIndicator.setSelected(true);
                highPriceIndicator.setSelected(false);

                onFilterSelected(2, "免审");
                break;
            case R.id.layout_task_highprice:
                allTab.setSelected(false);
                newTab.setSelected(false);
                exemptTab.setSelected(false);
                highPriceTab.setSelected(true);

                allIndicator.setSelected(false);
                newIndicator.setSelected(false);
                exemptIndicator.setSelected(false);
                highPriceIndicator.setSelected(true);

                onFilterSelected(3, "高额");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to the container; onLazyLoad later looks up every view
        // through rootView.
        rootView = inflater.inflate(R.layout.fragment_task_upload, container, false);
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Reset at the start of each refresh, whether it comes from a pull, a tab change, a retry
        // or onViewCreated.
        loadingCount = 1;
        // The host requests and the today-task config run only for a logged-in user; the task list
        // and activity entry config load in every case.
        if (RequestHelper.isLoggedIn()) {
            ((TabsActivity) activity).requestGuanzhuComment();
            ((TabsActivity) activity).requestGuanzhuTask();
            //今日任务配置
            loadTodayTaskConfig();
        }
        //任务列表
        loadUploadList();
        //应用活动首页跳转key
        TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{"page_yingyong_activity"}, new TagListListener() {
            @Override
            public void onTagsError() {
                activityEntryLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTagsLoaded(List<String> tagList) {
                // The raw string is kept in title for onActivityEntryClick and also parsed as
                // JSON; aimIcon is a comma-separated list, and only its first item is shown.
                title = tagList.get(0);
                try {
                    JumpDataEntity jumpDataEntity = JSON.parseObject(title, JumpDataEntity.class);
                    String[] aimIcon;
                    if (jumpDataEntity != null && StringUtil.isNotBlank(jumpDataEntity.aimIcon)) {
                        aimIcon = jumpDataEntity.aimIcon.split(",");
                        activityEntryLayout.setVisibility(View.VISIBLE);
                        // Images ending in .gif are loaded as animations; any other path is loaded
                        // as a still image.
                        if (!aimIcon[0].endsWith(".gif")) {
                            Glide.with(activity).load(aimIcon[0]).into(activityEntryImage);
                        } else {
                            Glide.with(activity).asGif().load(aimIcon[0]).into(activityEntryImage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the flag is set, taskList is created before any list callback can
        // fill it, the views are bound, and only then does the first load start.
        ready = true;
        taskList = new ArrayList<>();
        onLazyLoad();
        onRefresh();
    }
}
