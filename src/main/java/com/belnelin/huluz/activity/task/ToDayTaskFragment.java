/*
 * Drives the "today's task" page: it binds the header, progress and task-list views, then
 * refreshes by chaining three loads in a fixed order. The loads are the status request (allDone,
 * rewardClaimed), then the switch config (videoMode, videoLimit), then the task list (tasks,
 * taskType, finishedCount, totalIncome, adapter contents). Progress toward the extra reward is
 * counted in app-level key/value storage: one lottery counter, reset per day in onViewCreated, and
 * three video counters, chosen by taskType and videoSpecial. handleVideoResult, updateProgressText
 * and the claim click all pick the counter the same way. A claim needs allDone plus the chosen
 * counter reaching its limit. Success then shows a RewardDialog, either directly or after a
 * sign-status check.
 */
package com.belnelin.huluz.activity.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.dialog.RewardDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.DialogActionListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.callback.TaskProgressListener;
import com.belnelin.huluz.adapter.task.TaskListAdapter;
import com.belnelin.huluz.api.TaskDownloader;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.http.request.RGetToadayReceiveStatusRequest;
import com.belnelin.huluz.http.request.RGetToadayTaskFankuiRequest;
import com.belnelin.huluz.http.request.RGetToadayTaskRequest;
import com.belnelin.huluz.http.request.star.RGetToadayTaskStatusRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskUploadListResult;
import com.belnelin.huluz.http.result.task.TodayStatusResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.RewardVideoAdManager;
import com.belnelin.huluz.manager.RewardVideoManager;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;
import com.belnelin.huluz.widget.MyProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the swipe-refresh listener and as the adapter's TaskProgressListener, so
 * pull-to-refresh, download progress and list folding all come back into this fragment.
 */
public class ToDayTaskFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, TaskProgressListener {

    private TaskListAdapter taskAdapter;
    /**
     * Created on the first progress callback and also handed to the hosting TodayTaskActivity, so
     * both use one downloader.
     */
    private TaskDownloader statManager;
    private RecyclerView taskRecycler;
    private ListInitView listInitView;
    private LinearLayout headerLayout, optionalLayout, bannerLayout,
            actionLayout, claimLayout;
    private TextView claimText, doneText, countText, progressCountText;
    private ImageView iconView;
    private View headerBackground;
    private RelativeLayout topBanner;
    private TextView tabButton, watchButton, actionText, descText, tipText,
            stepText;
    private LinearLayout progressDoneLayout;
    /**
     * allTasks holds a header entry (type 18) followed by every task, plus a trailing type-17
     * entry when the list is foldable. firstTasks holds the header, the first three tasks and that
     * trailing entry. onTaskToggle swaps the adapter between the two.
     */
    private List<TaskEntity> allTasks = new ArrayList<>();
    private List<TaskEntity> firstTasks = new ArrayList<>();
    /**
     * rewardValue is parsed from rewardText on a successful claim. totalIncome is the sum of
     * incomeAll for type 1, or the incomeAll of the first finished task for other types. Both are
     * passed into RewardDialog when it is built.
     */
    private float rewardValue, totalIncome;
    /**
     * Number of tasks with status 1 in the last non-empty list, copied into the header entry.
     */
    private int finishedCount;
    /**
     * allFinished is set by a successful claim and changes the empty-list text. hasTodayData comes
     * from the arguments and picks the header background. allDone comes from the status request
     * and gates claiming. hasLoaded makes onPause schedule a refresh. videoMode comes from the
     * switch config. videoTaskReady records whether the post-claim re-fetch returned tasks.
     */
    private boolean allFinished, hasTodayData, allDone, hasLoaded,
            needRefresh, videoMode, videoTaskReady;

    /**
     * Thresholds for the progress display and the claim check. lotteryLimit is overwritten from
     * "todayTask_lotteryTime" in updateTaskViews, and videoLimit from "toDayDailyTask_videoTimes"
     * in loadSwitchConfig.
     */
    private int lotteryLimit = 5, videoLimit = 3;// 默认5次抽奖
    /**
     * Raw server list from the last successful non-empty load; read by the back handler and by
     * updateTaskViews.
     */
    public List<TaskEntity> tasks;

    /**
     * Looks up and wires every view; onViewCreated calls it before registering the video callback
     * and refreshing, because the network and ad callbacks write into these views.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        topBanner = (RelativeLayout) rootView.findViewById(R.id.top_banner);
        descText = (TextView) rootView.findViewById(R.id.desc_text);
        stepText = (TextView) rootView.findViewById(R.id.step_text);
        doneText = (TextView) rootView.findViewById(R.id.done_text);
        actionText = (TextView) rootView.findViewById(R.id.action_text);
        tipText = (TextView) rootView.findViewById(R.id.tip_text);
        bannerLayout = (LinearLayout) rootView.findViewById(R.id.banner_layout);
        optionalLayout = (LinearLayout) rootView
                .findViewById(R.id.optional_layout);
        actionLayout = (LinearLayout) rootView.findViewById(R.id.action_layout);
        headerLayout = (LinearLayout) rootView.findViewById(R.id.header_layout);
        claimLayout = (LinearLayout) rootView.findViewById(R.id.claim_layout);
        // Both layouts route to this fragment's onClick, where the claim and action cases are
        // handled.
        claimLayout.setOnClickListener(this);
        actionLayout.setOnClickListener(this);
        titleView = (TitleView) rootView.findViewById(R.id.title_view);
        titleView.setTitle("");
        titleView.setTransStyle();
        // Starts the title bar with alpha 0 so it is transparent over the header; the scroll
        // listener below fades it in.
        titleView.setDrakToday(0, true);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                // While a task list is shown and the extra reward is not yet claimed, back goes
                // through the activity's own back handling; otherwise the activity is finished
                // directly.
                if (tasks != null && tasks.size() > 0 && !rewardClaimed) {
                    activity.onBackPressed();
                    return;
                }
                activity.finish();
            }
        });
        titleView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openCustomerService(activity);
            }
        });
        headerBackground = rootView.findViewById(R.id.header_background);
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        // pageCount becomes the scroll distance, 80dp in pixels, over which the title fades from
        // transparent to opaque.
        pageCount = ScreenUtil.dpToPx(activity, 80);
        tabButton = (TextView) rootView.findViewById(R.id.tab_button);
        tabButton.setOnClickListener(this);
        countText = (TextView) rootView.findViewById(R.id.count_text);
        progressCountText = (TextView) rootView
                .findViewById(R.id.progress_count_text);
        progressDoneLayout = (LinearLayout) rootView
                .findViewById(R.id.progress_done_layout);
        watchButton = (TextView) rootView.findViewById(R.id.watch_button);
        iconView = (ImageView) rootView.findViewById(R.id.icon_view);
        // The banner is the screen width minus 156dp, with height at a 220:130 ratio using integer
        // math; e.g. a 560px width gives 560*130/220 = 330px height.
        int wrapWidth = screenWidth - ScreenUtil.dpToPx(activity, 156);
        ScreenUtil.setViewSize(activity, topBanner, wrapWidth,
                wrapWidth * 130 / 220);
        TaskDialogHelper.getInstance().setDinTypeface(activity,
                progressCountText);
        watchButton.setOnClickListener(this);
        iconView.setOnClickListener(this);
        claimText = (TextView) rootView.findViewById(R.id.claim_text);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView
                .findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        taskRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Scrolling is disabled in the layout manager so the RecyclerView lays out all rows and
        // scrolls as part of the outer NestedScrollView rather than on its own.
        LinearLayoutManager manager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(false);
        taskRecycler.setLayoutManager(manager);
        taskRecycler.setHasFixedSize(true);

        // Keeps nested scroll events from the list away from the NestedScrollView, so the page
        // moves as one and the title fade stays in step with it.
        taskRecycler.setNestedScrollingEnabled(false);
        taskAdapter = new TaskListAdapter(activity);
        // The adapter reports download progress and expand/collapse back through onTaskProgress
        // and onTaskToggle.
        taskAdapter.setListener(this);
        taskRecycler.setAdapter(taskAdapter);
        listInitView = (ListInitView) rootView.findViewById(R.id.init_view);
        listInitView.setNothingText("暂无任务～");
        // Retry from the error state shows loading and reruns the whole status → config → list
        // chain.
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listInitView.setState(ListInitView.STATE_LOADING);
                onRefresh();
            }
        });
        listInitView.setState(ListInitView.STATE_LOADING);
        scrollView = (NestedScrollView) rootView
                .findViewById(R.id.scroll_view);
        scrollView
                .setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int x, int y,
                                               int oldX, int oldY) {
                        // Alpha grows linearly with scroll; with pageCount 160 and y 40 it is
                        // 40*255/160 = 63. loaded makes the jump to 255 happen once past the
                        // threshold and is cleared whenever the view scrolls back under it.
                        if (y < pageCount) {
                            int alpha = y * 255 / pageCount;
                            loaded = false;
                            titleView.setDrakToday(alpha, true);
                        } else if (!loaded) {
                            loaded = true;
                            titleView.setDrakToday(255, true);
                        }
                    }
                });
        // Both branches give the header the same 174:375 size; hasTodayData only decides whether
        // the optional layout shows and which background the banner uses.
        if (!hasTodayData) {
            ScreenUtil.setViewSize(activity, headerBackground, screenWidth,
                    screenWidth * 174 / 375);
            optionalLayout.setVisibility(View.GONE);
            bannerLayout.setBackgroundResource(R.mipmap.bg_today_task);
        } else {
            ScreenUtil.setViewSize(activity, headerBackground, screenWidth,
                    screenWidth * 174 / 375);
            optionalLayout.setVisibility(View.VISIBLE);
            bannerLayout.setBackgroundResource(R.mipmap.bg_today_task_other);
        }
    }

    /**
     * Taken from the first entry of each non-empty list. It selects header text, analytics events,
     * the reward config key and which video counter applies. It stays 0 until the first list
     * arrives, which sends addHeaderEntry to its default case.
     */
    private int taskType;

    /**
     * Reads "today_data" here so hasTodayData is set before onViewCreated runs onLazyLoad, which
     * uses it to pick the header style.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_today_task, container,
                false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            hasTodayData = bundle.getBoolean("today_data");
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Broadcasts on destroy so any registered receiver can reload today's task data after this
        // page closes.
        activity.sendBroadcast(new Intent("com.belnelin.huluz.action_shuaxin_today_task_data"));
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only once a list of a type other than 1 has loaded does leaving the page schedule a
        // refresh for the next onResume.
        if (hasLoaded) {
            needRefresh = true;
        }
    }

    @Override
    public void onRefresh() {
        // videoSpecial is cleared so updateTaskViews decides it again from the new list. The chain
        // starts with the status request because its onFinish starts the config load, whose
        // callback starts the list load.
        videoSpecial = false;
        loadingCount = 2;
        loadTaskStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            onRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Day rollover for the lottery counter: if no date is stored, or the stored date differs
        // from today, today's date is saved and "sp_today_task_num" is zeroed. A second open on
        // the same day keeps the count.
        String sp_date = YdApplication.getInstance().getString(
                "sp_today_task_time");
        String today_date = TimeUtils.formatDate(System.currentTimeMillis());
        if (StringUtil.isNotBlank(sp_date)) {
            if (!sp_date.equals(today_date)) {
                YdApplication.getInstance().saveString("sp_today_task_time",
                        today_date);
                YdApplication.getInstance().saveInt("sp_today_task_num", 0);
            }
        } else {
            YdApplication.getInstance().saveString("sp_today_task_time",
                    today_date);
            YdApplication.getInstance().saveInt("sp_today_task_num", 0);
        }
        // Views are bound first, then the ad callback is registered, then the first refresh runs,
        // so any callback that fires already finds its views.
        onLazyLoad();
        registerVideoCallback();
        ready = true;
        onRefresh();
    }

    /**
     * True only in video mode for a type-1 list holding a single task whose todayTimes exceeds 1.
     * It switches counting to the "open_click" counter, which only grows on rewarded callbacks.
     */
    private boolean videoSpecial;

    /**
     * Called from the list handler's onFinish, after tasks and taskType are set. It refreshes the
     * lottery limit from config and sets every label for video or lottery mode, then refreshes the
     * progress count.
     */
    public void updateTaskViews() {
        try {
            // A blank or non-numeric config value leaves lotteryLimit at its previous value, 5 on
            // first use.
            if (StringUtil.isNotBlank(TaskDialogHelper.getInstance().getConfigValue("todayTask_lotteryTime"))) {
                lotteryLimit = Integer.parseInt(TaskDialogHelper.getInstance().getConfigValue("todayTask_lotteryTime"));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        descText.setText("若对内容感兴趣，可下载应用试玩");
        if (videoMode) {
            tipText.setVisibility(View.VISIBLE);
            watchButton.setText("去观看");
            countText.setText("完成" + videoLimit + "次观看");
            iconView.setImageResource(R.mipmap.ic_today_task_video);
            descText.setVisibility(View.VISIBLE);
            actionText.setText("去看视频");
            // A single type-1 task with todayTimes above 1 needs a video watched and a recommended
            // app clicked; every other video case only needs the video finished.
            if (taskType == 1 && tasks.get(0).todayTimes > 1 && tasks.size()==1) {
                videoSpecial = true;
                tipText.setText("（看完且点击才有效哦）");
                descText.setText("看完视频，结束时可点击推荐应用");
            } else {
                videoSpecial = false;
                tipText.setText("（看完视频才有效哦）");
            }
            stepText.setText("1.点击去观看");
            doneText.setText("完成观看");
        } else {
            stepText.setText("1.点击去抽奖");
            doneText.setText("完成抽奖");
            actionText.setText("去抽奖");
            tipText.setVisibility(View.INVISIBLE);
            watchButton.setText("去抽奖");
            countText.setText("完成" + lotteryLimit + "次抽奖");
            iconView.setImageResource(R.mipmap.ic_today_task_chou);
            descText.setVisibility(View.GONE);
        }
        // Redraws progress with the mode, limits and videoSpecial just decided, so the counter
        // shown matches the one the claim check reads.
        updateProgressText();
    }

    /**
     * Last step of the refresh chain. onResultReceived fills the adapter and toggles layouts;
     * onFinish then updates labels and fetches the reward amount text.
     */
    private void loadTaskList() {
        HttpHelper.sendRequest(new RGetToadayTaskRequest(),
                new JsonResponseHandler(activity, TaskUploadListResult.class) {
                    @Override
                    public void onError() {
                        super.onError();
                        // On failure, header and claim area are hidden and the init view shows its
                        // error state, whose click retries the full refresh.
                        headerLayout.setVisibility(View.GONE);
                        claimLayout.setVisibility(View.GONE);
                        listInitView.setVisibility(View.VISIBLE);
                        listInitView.setState(ListInitView.STATE_ERROR);
                    }

                    @Override
                    public void onFinish() {
                        // Ends the refresh animation and then updates labels; updateTaskViews
                        // reads the taskType and tasks just set by onResultReceived.
                        finishRefresh();
                        updateTaskViews();
                        // The reward text is looked up under a key built from taskType, e.g. type
                        // 3 gives "todayTask_reward_3". The claim label then shows either the
                        // claimed text or the extra-reward offer with that amount, and is enabled
                        // only when rewardClaimed is false.
                        if (tasks != null && tasks.size() > 0) {
                            ((TodayTaskActivity) activity).loadConfig(
                                    "todayTask_reward_" + taskType,
                                    new LoadingCallback() {
                                        @Override
                                        public void onLoadingStart() {
                                        }

                                        @Override
                                        public void onLoadingMessage(String msg) {
                                            rewardText = msg;
                                            if (rewardClaimed) {
                                                claimText.setText("已领取");
                                                claimLayout.setEnabled(false);
                                            } else {
                                                claimLayout.setEnabled(true);
                                                claimText.setText("再领取额外奖励"
                                                        + rewardText + "元");
                                            }
                                        }
                                    });
                        } else {
                            // With no tasks the page falls back to the empty state and hides
                            // header, claim area and list.
                            headerLayout.setVisibility(View.GONE);
                            claimLayout.setVisibility(View.GONE);
                            listInitView.setVisibility(View.VISIBLE);
                            taskRecycler.setVisibility(View.GONE);
                            listInitView.setState(ListInitView.STATE_EMPTY);
                            listInitView.setNothingText("暂无任务～");
                        }
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        // Reset on every response, so a response without tasks leaves totalIncome
                        // at 0.
                        totalIncome = 0;
                        TaskUploadListResult r = (TaskUploadListResult) result;
                        if (r != null && r.isSuccess() && r.data != null
                                && r.data.size() > 0) {
                            finishedCount = 0;
                            tasks = r.data;
                            taskType = r.data.get(0).type;
                            // Type 1 shows every task with no folding. totalIncome is the sum of
                            // all incomeAll values; e.g. tasks worth 0.5 and 1.0 give 1.5.
                            if (taskType == 1) {
                                allTasks.clear();
                                for (int i = 0; i < tasks.size(); i++) {
                                    totalIncome += tasks.get(i).incomeAll;
                                    if (tasks.get(i).status == 1) {
                                        finishedCount += 1;
                                    }
                                }
                                addHeaderEntry(allTasks);
                                allTasks.addAll(tasks);
                                taskAdapter.replaceAll(allTasks);
                                headerLayout.setVisibility(View.VISIBLE);
                                claimLayout.setVisibility(View.VISIBLE);
                            } else {
                                // Setting hasLoaded here means only non-type-1 lists trigger
                                // refresh-on-resume. The adapter is reset to collapsed to match
                                // firstTasks being shown.
                                hasLoaded = true;
                                taskAdapter.setExpanded(false);
                                // Lists longer than three are folded. For other types, totalIncome
                                // is the incomeAll of the first finished task only; e.g. statuses
                                // [0,1,1] give finishedCount 2 and tasks[1].incomeAll.
                                if (tasks.size() > 3) {
                                    firstTasks.clear();
                                    boolean rewardable = false;
                                    for (int i = 0; i < tasks.size(); i++) {
                                        if (i < 3) {
                                            firstTasks.add(tasks.get(i));
                                        }
                                        if (tasks.get(i).status == 1) {
                                            finishedCount += 1;
                                            if (!rewardable) {
                                                rewardable = true;
                                                totalIncome = tasks.get(i).incomeAll;
                                            }
                                        }
                                    }
                                    // The header goes in at index 0 after the first three tasks
                                    // were added, so firstTasks ends up as header, task 0, task 1,
                                    // task 2, then the type-17 entry.
                                    addHeaderEntry(firstTasks);
                                    firstTasks.add(new TaskEntity(17));
                                    taskAdapter.replaceAll(firstTasks);
                                    // allTasks gets the same header and trailing type-17 entry, so
                                    // expanding and collapsing only change how many tasks sit
                                    // between them.
                                    allTasks.clear();
                                    addHeaderEntry(allTasks);
                                    allTasks.addAll(tasks);
                                    allTasks.add(new TaskEntity(17));
                                    headerLayout.setVisibility(View.VISIBLE);
                                    claimLayout.setVisibility(View.VISIBLE);
                                } else {
                                    // Three or fewer tasks: no folding entry, and firstTasks is
                                    // left as it was because toggling has nothing to collapse.
                                    allTasks.clear();
                                    boolean rewardable = false;
                                    for (int i = 0; i < tasks.size(); i++) {
                                        if (tasks.get(i).status == 1) {
                                            finishedCount += 1;
                                            if (!rewardable) {
                                                rewardable = true;
                                                totalIncome = tasks.get(i).incomeAll;
                                            }
                                        }
                                    }
                                    addHeaderEntry(allTasks);
                                    allTasks.addAll(tasks);
                                    taskAdapter.replaceAll(allTasks);
                                    headerLayout.setVisibility(View.VISIBLE);
                                    claimLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            listInitView.setVisibility(View.GONE);
                            taskRecycler.setVisibility(View.VISIBLE);
                            // Returning here skips the empty-state handling below, which is
                            // reached only when the response lacks tasks.
                            return;
                        }
                        headerLayout.setVisibility(View.GONE);
                        claimLayout.setVisibility(View.GONE);
                        listInitView.setVisibility(View.VISIBLE);
                        taskRecycler.setVisibility(View.GONE);
                        listInitView.setState(ListInitView.STATE_EMPTY);
                        // After a successful claim, an empty list reads as "done, come back
                        // tomorrow" instead of "no tasks".
                        if (allFinished) {
                            listInitView.setNothingText("已完成，明天再来领奖哦～");
                        } else {
                            listInitView.setNothingText("暂无任务～");
                        }
                    }
                });
    }

    /**
     * First step of the refresh chain. It sets allDone and rewardClaimed, and onFinish hands over
     * to loadSwitchConfig whether the request succeeded or not.
     */
    private void loadTaskStatus() {
        HttpHelper.sendRequest(new RGetToadayTaskStatusRequest(),
                new JsonResponseHandler(activity, TodayStatusResult.class) {
                    @Override
                    public void onError() {
                        super.onError();
                        // Any failure leaves the claim locked (allDone false) and shows the reward
                        // as unclaimed.
                        allDone = false;
                        rewardClaimed = false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the refresh spinner and starts the config load, so the list built
                        // afterwards sees the allDone from this round.
                        finishRefresh();
                        loadSwitchConfig();
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        super.onResultReceived(result);
                        TodayStatusResult s = (TodayStatusResult) result;
                        if (s != null && s.isSuccess() && s.data != null) {
                            if (s.data.done) {
                                AnalyticsHelper.reportDailyOnce(activity,
                                        "um_today_task_page_finish_task");
                                // taskType here still holds the value from the previous list load,
                                // since this request runs before the list; on the first refresh it
                                // is 0 and no type-specific event is sent.
                                switch (taskType) {
                                    case 1:
                                        AnalyticsHelper.reportDailyOnce(
                                                activity,
                                                "um_today_task_page_finish_shiwan");
                                        break;
                                    case 2:
                                        AnalyticsHelper.reportDailyOnce(
                                                activity,
                                                "um_today_task_page_finish_gametwo");
                                        break;
                                    case 3:
                                        AnalyticsHelper.reportDailyOnce(
                                                activity,
                                                "um_today_task_page_finish_chongzhi");
                                        break;
                                    case 4:
                                        AnalyticsHelper.reportDailyOnce(
                                                activity,
                                                "um_today_task_page_finish_gameone");
                                        break;
                                }
                                allDone = true;
                            } else {
                                allDone = false;
                            }
                            // rewardClaimed mirrors the server's getReward flag; it drives the
                            // back handler and the claim label.
                            if (s.data.getReward) {
                                rewardClaimed = true;
                            } else {
                                rewardClaimed = false;
                            }
                        } else {
                            allDone = false;
                            rewardClaimed = false;
                        }
                    }
                });
    }

    /**
     * Second step of the chain: fetches two config values that come back by index. tags[0] equal
     * to "1" turns on video mode, and tags[1] sets videoLimit. The list load follows on both
     * success and error, and on error the previous mode and limit are kept.
     */
    private void loadSwitchConfig() {
        TaskDialogHelper.getInstance().loadConfigList(
                activity,
                new String[]{"toDayDailyTask_switch",
                        "toDayDailyTask_videoTimes"},
                new TagListListener() {
                    @Override
                    public void onTagsError() {
                        loadTaskList();
                    }

                    @Override
                    public void onTagsLoaded(List<String> tags) {
                        if (StringUtil.isNotBlank(tags.get(0))
                                && tags.get(0).equals("1")) {
                            videoMode = true;
                        } else {
                            videoMode = false;
                        }
                        if (StringUtil.isNotBlank(tags.get(1))) {
                            videoLimit = Integer.parseInt(tags.get(1));
                        }
                        loadTaskList();
                    }
                });
    }

    /**
     * Creates the downloader on first use and shares it with the activity. For aimType 5 or 9–13
     * the task is recorded as the activity's current task; otherwise the current task is cleared.
     * The task is then bound to its progress view.
     */
    @Override
    public void onTaskProgress(TaskEntity task, MyProgressView progressView,
                               int taskStatus) {
        if (statManager == null) {
            statManager = new TaskDownloader(activity);
            ((TodayTaskActivity) activity).taskDownloader = statManager;
        }
        if (task != null && task.aimType == 5 || task.aimType == 9
                || task.aimType == 10 || task.aimType == 11
                || task.aimType == 12 || task.aimType == 13) {
            ((TodayTaskActivity) activity).setCurrentTask(task);
        } else {
            ((TodayTaskActivity) activity).setCurrentTask(null);
        }
        statManager.bindTask(task, progressView);
    }

    /**
     * Swaps the adapter between the full and folded lists built in loadTaskList; firstTasks is
     * only rebuilt when a list has more than three tasks.
     */
    @Override
    public void onTaskToggle(boolean expanded) {
        if (expanded) {
            taskAdapter.replaceAll(allTasks);
        } else {
            taskAdapter.replaceAll(firstTasks);
        }
    }

    /**
     * Claims the extra reward. On success it records analytics, locks the claim button and stores
     * rewardValue, then shows a follow-up dialog. On failure it toasts the server message.
     */
    private void claimReward() {
        HttpHelper.sendRequest(new RGetToadayReceiveStatusRequest(),
                new JsonResponseHandler(activity, BaseResult.class) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        super.onResultReceived(result);
                        if (result != null) {
                            if (result.isSuccess()) {
                                allFinished = true;
                                AnalyticsHelper
                                        .reportDailyOnce(activity,
                                                "um_today_task_page_finish_reward");
                                switch (taskType) {
                                    case 1:
                                        AnalyticsHelper.reportDailyOnce(
                                                activity,
                                                "um_today_task_page_shiwan_reward");
                                        break;
                                    case 2:
                                        AnalyticsHelper.reportDailyOnce(
                                                activity,
                                                "um_today_task_page_gametwo_reward");
                                        break;
                                    case 3:
                                        AnalyticsHelper.reportDailyOnce(
                                                activity,
                                                "um_today_task_page_chongzhi_reward");
                                        break;
                                    case 4:
                                        AnalyticsHelper.reportDailyOnce(
                                                activity,
                                                "um_today_task_page_gameone_reward");
                                        break;
                                }
                                // The label and button are updated right away instead of waiting
                                // for the next refresh.
                                rewardClaimed = true;
                                claimText.setText("已领取");
                                claimLayout.setEnabled(false);
                                // A blank or unparsable rewardText leaves rewardValue at its
                                // previous value, which is what the dialog will show.
                                try {
                                    if (StringUtil.isNotBlank(rewardText)) {
                                        rewardValue = Float
                                                .parseFloat(rewardText);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                // Cleared before the re-fetch so only a non-empty response in this
                                // round can mark a new task as available.
                                videoTaskReady = false;
                                // For type 1 both type-1 video counters start from zero, and the
                                // list is fetched again. If new tasks came back, a type-1 dialog
                                // announces them and refreshes on cancel; otherwise the sign
                                // status decides the dialog.
                                if (taskType == 1) {
                                    YdApplication
                                            .getInstance()
                                            .saveInt(
                                                    "sp_key_today_task_video_open_click",
                                                    0);
                                    YdApplication
                                            .getInstance()
                                            .saveInt(
                                                    "sp_key_today_task_video_open_num",
                                                    0);
                                    HttpHelper
                                            .sendRequest(
                                                    new RGetToadayTaskRequest(),
                                                    new JsonResponseHandler(
                                                            activity,
                                                            TaskUploadListResult.class) {
                                                        @Override
                                                        public void onFinish() {
                                                            if (videoTaskReady){
                                                                // 创建或显示弹窗
                                                                if (rewardDialog == null) {
                                                                    rewardDialog = new RewardDialog(
                                                                            activity,
                                                                            Gravity.CENTER,
                                                                            new ActionListener() {
                                                                                @Override
                                                                                public void onCancelAction() {
                                                                                    ToastUtil2.showNonEmptyMessage(activity, "哇哦～开启了新的今日任务，又可以领钱啦！");
                                                                                    onRefresh();
                                                                                }

                                                                                @Override
                                                                                public void onAction() {

                                                                                }
                                                                            },
                                                                            rewardValue,
                                                                            totalIncome,
                                                                            1);
                                                                    rewardDialog
                                                                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                                                @Override
                                                                                public void onDismiss(
                                                                                        DialogInterface dialog) {
                                                                                    rewardDialog = null;
                                                                                }
                                                                            });
                                                                }
                                                                // Shown only while the activity is alive and the
                                                                // dialog is not already on screen, so repeated
                                                                // callbacks don't stack it.
                                                                if (!activity
                                                                        .isFinishing()
                                                                        && !rewardDialog
                                                                        .isShowing()) {
                                                                    rewardDialog
                                                                            .show();
                                                                }
                                                            }else{
                                                                checkTodaySign();
                                                            }
                                                        }

                                                        @Override
                                                        public void onResultReceived(
                                                                BaseResult result) {
                                                            TaskUploadListResult r = (TaskUploadListResult) result;
                                                            if (r != null
                                                                    && r.isSuccess()
                                                                    && r.data != null
                                                                    && r.data.size() > 0) {
                                                                // Any non-empty list in the re-fetch counts as a new
                                                                // task being ready; its contents are not used here.
                                                                videoTaskReady = true;
                                                            }
                                                        }
                                                    });
                                }else{
                                    checkTodaySign();
                                }
                            } else {
                                ToastUtil2.showNonEmptyMessage(activity,
                                        result.msg);
                            }
                        }
                    }
                });
    }

    /**
     * Asks for today's sign-in status. Signed shows dialog type 3, unsigned shows type 2; the
     * cancel and confirm callbacks are left empty.
     */
    private void checkTodaySign() {
        TaskDialogHelper.getInstance().loadTodaySignStatus(activity,
                new DialogActionListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onToggle(boolean signed) {
                        if (signed) {
                            showRewardDialog(3);
                        } else {
                            showRewardDialog(2);
                        }
                    }
                });
    }

    /**
     * Initialises and preloads the first rewarded-video manager and registers one callback. That
     * callback updates whichever video counter applies and then redraws progress.
     */
    private void registerVideoCallback() {
        RewardVideoAdManager.getInstance().initAdNative();
        RewardVideoAdManager.getInstance().loadDailyTaskAd();
        RewardVideoAdManager.getInstance().setDailyTaskCallback(
                new RewardVideoAdManager.DailyTaskCallback() {
                    @Override
                    public void onError(String callBackClass,
                                            int videoType, String code) {
                        // A load error hands off to a second video manager, whose result is
                        // routed to the same handler as a normal close.
                        RewardVideoManager.getInstance().loadDailyTaskAd(
                                activity);
                        RewardVideoManager.getInstance().setDailyTaskListener(
                                (taskClass, isReward, data) -> {
                                    handleVideoResult(taskClass, isReward, data);
                                });
                    }

                    @Override
                    public void onCallback(String callBackClass,
                                           boolean isReward, Object extraData) {
                        handleVideoResult(callBackClass, isReward, extraData);
                    }

                    private void handleVideoResult(String callBackClass,
                                                   boolean isReward, Object extraData) {
                        // Only callbacks carrying this class string change a counter; any other
                        // string just triggers the progress redraw at the end.
                        if ("今日任务看视频回调".equals(callBackClass)) {
                            //任务类型和特殊逻辑判断
                            if (taskType == 1 && videoSpecial){
                                if (isReward) {
                                    int videoNum = YdApplication
                                            .getInstance()
                                            .getInt("sp_key_today_task_video_open_click",
                                                    0);
                                    ++videoNum;
                                    YdApplication
                                            .getInstance()
                                            .saveInt(
                                                    "sp_key_today_task_video_open_click",
                                                    videoNum);
                                }
                            }else if(taskType == 1){
                                int videoNum = YdApplication
                                        .getInstance()
                                        .getInt("sp_key_today_task_video_open_num",
                                                0);
                                ++videoNum;
                                YdApplication
                                        .getInstance()
                                        .saveInt(
                                                "sp_key_today_task_video_open_num",
                                                videoNum);
                            }else{

                                // Other types zero the type-1 open counter and keep their own
                                // dated count. On a new day the date is saved and the count starts
                                // at 1; later callbacks that day add one each, e.g. a third video
                                // makes it 3.
                                YdApplication
                                        .getInstance()
                                        .saveInt(
                                                "sp_key_today_task_video_open_num",
                                                0);
                                // 记录视频日期
                                String sp_video_date = YdApplication
                                        .getInstance()
                                        .getString(
                                                "sp_today_task_video_time");
                                String current_date = TimeUtils
                                        .formatDate(System
                                                .currentTimeMillis());
                                if (!current_date.equals(sp_video_date)) {
                                    // 重置时间和观看数量
                                    YdApplication
                                            .getInstance()
                                            .saveString(
                                                    "sp_today_task_video_time",
                                                    current_date);
                                    YdApplication
                                            .getInstance()
                                            .saveInt(
                                                    "sp_today_task_video_num",
                                                    1);
                                } else {
                                    int videoNum = YdApplication
                                            .getInstance()
                                            .getInt("sp_today_task_video_num",
                                                    0);
                                    ++videoNum;
                                    YdApplication
                                            .getInstance()
                                            .saveInt(
                                                    "sp_today_task_video_num",
                                                    videoNum);
                                }
                            }
                        }

                        // Runs after every callback so the displayed count and done badge follow
                        // the counter just written.
                        updateProgressText();
                    }
                });
    }

    /**
     * Single dialog instance shared by showRewardDialog and the post-claim flow; cleared on
     * dismiss.
     */
    private RewardDialog rewardDialog;
    /**
     * Reward amount text delivered by the config lookup in loadTaskList; shown in the claim label
     * and parsed into rewardValue on claim.
     */
    private String rewardText;
    /**
     * Public flag set from the status request and by a successful claim; the back handler and the
     * claim label both read it.
     */
    public boolean rewardClaimed;

    /**
     * type is passed through to the dialog, 2 or 3 from checkTodaySign. rewardValue and
     * totalIncome are captured when the dialog is first built, and cancelling it reruns the
     * refresh.
     */
    private void showRewardDialog(final int type) {
        if (rewardDialog == null) {
            rewardDialog = new RewardDialog(activity,
                    Gravity.CENTER, new ActionListener() {
                @Override
                public void onCancelAction() {
                    onRefresh();
                }

                @Override
                public void onAction() {

                }
            }, rewardValue, totalIncome, type);
            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    rewardDialog = null;
                }
            });
        }
        if (!activity.isFinishing() && !rewardDialog.isShowing()) {
            rewardDialog.show();
        }
    }

    /**
     * The tab button asks the activity to switch to page 1. The three action views start the task:
     * a rewarded video in video mode, or the sign web view at the "turntable" config URL
     * otherwise.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();
        switch (vid) {
            case R.id.tab_button:
                ((TodayTaskActivity) activity).switchPage(1);
                break;
            case R.id.action_layout:
            case R.id.watch_button:
            case R.id.icon_view:
                if (videoMode) {
                    RewardVideoAdManager.getInstance().showDailyTaskAd(activity);
                } else {
                    String sign_url = TaskDialogHelper.getInstance()
                            .getConfigValue("turntable");
                    ActivityNavigator.openSignWebView(activity, 0, sign_url, 1);
                }
                break;
            // Claiming needs allDone from the server, then a local counter at or above its limit.
            // The counter is chosen the same way as in updateProgressText. E.g. with videoLimit 3,
            // an open count of 2 shows a toast and returns, while 3 calls claimReward.
            case R.id.claim_layout:
                if (allDone) {
                    if (videoMode) {
                        if (videoSpecial && taskType == 1){
                            int videoNum_click = YdApplication.getInstance().getInt("sp_key_today_task_video_open_click", 0);
                            if (videoNum_click < videoLimit) {
                                ToastUtil2.showNonEmptyMessage(activity, "请完成观看视频并点击后再来领取额外奖励哦～");
                                return;
                            }
                        }else if(taskType == 1){
                            int videoNum_open = YdApplication.getInstance().getInt("sp_key_today_task_video_open_num", 0);
                            if (videoNum_open < videoLimit) {
                                ToastUtil2.showNonEmptyMessage(activity, "请完成观看视频后再来领取额外奖励哦～");
                                return;
                            }
                        }else{
                            int videoNum = YdApplication.getInstance().getInt("sp_today_task_video_num", 0);
                            if (videoNum < videoLimit) {
                                ToastUtil2.showNonEmptyMessage(activity, "请完成观看视频后再来领取额外奖励哦～");
                                return;
                            }
                        }
                    } else {
                        // Lottery mode checks the per-day counter that onViewCreated zeroes on a
                        // new day against lotteryLimit.
                        int lotteryNum = YdApplication.getInstance().getInt("sp_today_task_num", 0);
                        if (lotteryNum < lotteryLimit) {
                            ToastUtil2.showNonEmptyMessage(activity, "请完成抽奖后再来领取额外奖励哦～");
                            return;
                        }
                    }
                    claimReward();
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, "你还未完成今日指定的任务哦～");
                }
                break;
        }
    }

    /**
     * Reads the counter matching the current mode and type. At or above the limit it shows the
     * done badge and reports a daily analytics event; below it shows "count/limit", e.g. "2/5".
     */
    public void updateProgressText() {
        if (videoMode) {
            int videoNum;
            // Same counter selection as the claim check and handleVideoResult, so display and
            // gating agree.
            if(taskType == 1 && videoSpecial){
                videoNum = YdApplication.getInstance().getInt("sp_key_today_task_video_open_click", 0);
                Logger.error("1111111==",videoNum+"");
            }else if(taskType == 1){
                videoNum = YdApplication.getInstance().getInt("sp_key_today_task_video_open_num", 0);
                Logger.error("111112222==",videoNum+"");
            }else{
                videoNum = YdApplication.getInstance().getInt("sp_today_task_video_num", 0);
                Logger.error("11111333==",videoNum+"");
            }
            if (videoNum >= videoLimit) {
                Logger.error("11111444==",videoLimit+"");
                AnalyticsHelper.reportDailyOnce(activity,
                        "um_today_task_page_finish_video");
                progressDoneLayout.setVisibility(View.VISIBLE);
                progressCountText.setVisibility(View.GONE);
            } else {
                progressDoneLayout.setVisibility(View.GONE);
                progressCountText.setVisibility(View.VISIBLE);
                progressCountText.setText(videoNum + "/" + videoLimit);
            }
        } else {
            int lotteryNum = YdApplication.getInstance().getInt(
                    "sp_today_task_num", 0);
            if (lotteryNum >= lotteryLimit) {
                AnalyticsHelper.reportDailyOnce(activity,
                        "um_today_task_page_finish_choujiang");
                progressDoneLayout.setVisibility(View.VISIBLE);
                progressCountText.setVisibility(View.GONE);
            } else {
                progressDoneLayout.setVisibility(View.GONE);
                progressCountText.setVisibility(View.VISIBLE);
                progressCountText.setText(lotteryNum + "/" + lotteryLimit);
            }
        }
    }

    /**
     * Public entry point for reporting the current task type. The loading dialog is dismissed in
     * onFinish on any outcome, and a toast confirms only when the server reports success.
     */
    public void submitFeedback() {
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new RGetToadayTaskFankuiRequest(taskType),
                new JsonResponseHandler(activity, BaseResult.class) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        super.onResultReceived(result);
                        if (result != null && result.success) {
                            ToastUtil2.showNonEmptyMessage(activity,
                                    "已反馈！更改需较长时间，请尽量先尝试完成当前的哦～");
                        }
                    }
                });
    }

    /**
     * Inserts a type-18 header at index 0 carrying a title for the task type, finishedCount and
     * allDone. Because the list loads after the status request, allDone reflects this refresh.
     * Each known type also reports its own daily "show" event.
     */
    private void addHeaderEntry(List<TaskEntity> list) {
        TaskEntity headerEntry;
        switch (taskType) {
            case 1:
                AnalyticsHelper.reportDailyOnce(activity,
                        "um_today_task_page_shiwan_show");
                headerEntry = new TaskEntity(18, "打开试玩", "任务奖励自动发放", finishedCount, allDone, taskType);
                list.add(0, headerEntry);
                break;
            case 2:
                AnalyticsHelper.reportDailyOnce(activity,
                        "um_today_task_page_game_two_show");
                headerEntry = new TaskEntity(18, "下列选一个游戏完成第2步任务", "", finishedCount, allDone, taskType);
                list.add(0, headerEntry);
                break;
            case 3:
                AnalyticsHelper.reportDailyOnce(activity,
                        "um_today_task_page_chongzhi_one_show");
                headerEntry = new TaskEntity(18, "下列选一个游戏完成第1步充值", "",
                        finishedCount, allDone, taskType);
                list.add(0, headerEntry);
                break;
            case 4:
                AnalyticsHelper.reportDailyOnce(activity,
                        "um_today_task_page_game_one_show");
                headerEntry = new TaskEntity(18, "下列选一个完成第1步任务奖励", "", finishedCount, allDone, taskType);
                list.add(0, headerEntry);
                break;
            default:
                // Unknown or not-yet-loaded types get a type-1 style header with no subtitle and
                // no analytics event.
                headerEntry = new TaskEntity(18, "打开试玩", "", finishedCount, allDone, 1);
                list.add(0, headerEntry);
                break;
        }
    }
}
