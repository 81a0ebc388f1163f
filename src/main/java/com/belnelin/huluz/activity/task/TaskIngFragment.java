/*
 * Shows the user's in-progress tasks in a swipe-to-refresh list, or a login prompt when no user is
 * logged in. A refresh runs a chain of asynchronous steps. It loads the step-one reward config,
 * then today's top task, then the not-done list through NotDoneCallback. That callback's onFinish
 * loads the doing list through TaskDoingCallback, which fills the adapter. The package-private
 * fields are the ones those callbacks read and write. onLazyLoad must build the views before
 * onRefresh runs, because the not-logged-in path and the callbacks use loadingView and
 * swipeRefreshLayout.
 */
package com.belnelin.huluz.activity.task;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.main.TabsActivity;
import com.belnelin.huluz.adapter.task.TaskDoingAdapter;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.TaskNotDoneEntity;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.http.request.RGetTaskNotDoneListRequest;
import com.belnelin.huluz.http.result.TaskNotDoneListResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

import java.util.List;

public class TaskIngFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private TextView joinButton;
    LinearLayout emptyLayout;
    TaskDoingAdapter adapter;
    ListInitView loadingView;

    /**
     * Written by NotDoneCallback and read by TaskDoingCallback to build the not-done row; null
     * means no such row is added.
     */
    List<TaskNotDoneEntity> notDoneList;

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_ly);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_red_e82828, R.color.color_green_07c160);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_task_doing);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TaskDoingAdapter(activity);
        recyclerView.setAdapter(adapter);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        joinButton = (TextView) rootView.findViewById(R.id.tv_join);
        joinButton.setOnClickListener((View view) -> onJoinClick(view));
        loadingView = (ListInitView) rootView.findViewById(R.id.listInitView);
        loadingView.setNothingText("还没有此类任务");
        loadingView.setErrClick(view -> onRetryClick(view));
        // The list starts in the loading state until TaskDoingCallback hides it or shows an error.
        loadingView.showState(ListInitView.STATE_LOADING);
    }

    private void onJoinClick(View view) {
        AnalyticsHelper.reportDailyOnce(activity, "sp_task_canyu_nothing");
        ActivityNavigator.openTaskDialog(activity);
    }

    private void onRetryClick(View view) {
        loadingView.showState(ListInitView.STATE_LOADING);
        // Retry restarts the whole chain from the config step, not just the failed request.
        onRefresh();
    }

    private void onLoginClick(View view) {
        view.setTag("fragment_doing_no_login");
        // The tag set just above is passed as the third argument, with onRefresh handed over as
        // the callback.
        RequestHelper.requireLogin(activity, this::onRefresh, view.getTag().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_task_doing, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ready = true;
        // Views are built before the first refresh, which needs loadingView and
        // swipeRefreshLayout.
        onLazyLoad();
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // adapter stays null if onLazyLoad never ran, hence the check.
            adapter.cancelAllTimers();
        }
    }

    @Override
    public void onRefresh() {
        if (RequestHelper.isLoggedIn()) {
            ((TabsActivity) activity).requestGuanzhuComment();
            ((TabsActivity) activity).requestGuanzhuTask();
            loadingCount = 1;
            // Starts the chain; requesting stays true until TaskDoingCallback.onFinish clears it.
            requestStepOneReward();
        } else {
            loadingView.setNoLoginClick(view -> onLoginClick(view));
            loadingView.setBackgroundColor(getResources().getColor(R.color.color_white_ffffff));
            loadingView.showState(ListInitView.STATE_NO_LOGIN);
            // No request is sent on this path, so the spinner is stopped here rather than by
            // TaskDoingCallback.onFinish.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void requestStepOneReward() {
        requesting = true;
        TaskDialogHelper.getInstance().loadConfigList(activity, new String[]{"todayTask_stepOne_reward"}, new TagListListener() {
            @Override
            public void onTagsLoaded(List<String> list) {
                if (list != null && list.size() > 0 && StringUtil.isNotBlank(list.get(0))) {
                    // The first config value becomes the prize text. An empty list, a blank first
                    // value and a config error all fall back to "0", so the chain continues on
                    // every outcome of this step.
                    requestTopToday(list.get(0));
                } else {
                    requestTopToday("0");
                }
            }

            @Override
            public void onTagsError() {
                requestTopToday("0");
            }
        });
    }

    private void requestTopToday(String prize) {
        // topToday goes straight through to NotDoneCallback; when it is null, TaskDoingCallback
        // adds no prize row.
        TaskDialogHelper.getInstance().loadTaskTopToday(activity, (TaskTopTodayEntity topToday) -> requestNotDoneList(prize, topToday));
    }

    private void requestNotDoneList(String prize, TaskTopTodayEntity topToday) {
        HttpHelper.sendRequest(new RGetTaskNotDoneListRequest(1, 10), new NotDoneCallback(this, getContext(), TaskNotDoneListResult.class, topToday, prize));
    }

}
