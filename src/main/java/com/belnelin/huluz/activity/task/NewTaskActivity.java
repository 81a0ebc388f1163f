/*
 * Shows the newcomer task list and lets the user claim each task's reward. onRefresh loads the
 * tasks into the adapter with replaceAll. Selecting a task calls claimReward with its id; on
 * success that sends a finance-changed broadcast, shows the server message and calls onRefresh to
 * reload the list. Failures and empty data are reported only as toasts, and the current list stays
 * as it is. Tapping the top banner may send a broadcast and then closes the activity.
 */
package com.belnelin.huluz.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.task.NewcomeTaskAdapter;
import com.belnelin.huluz.entity.task.NewcomeTaskEntity;
import com.belnelin.huluz.manager.GridDividerItemDecoration;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.http.request.ad.RGetDailyRewardRequest;
import com.belnelin.huluz.http.request.ad.RGetNewDailyTaskRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskDailyNewResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

public class NewTaskActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private int pageState;
    private boolean loading;

    private TitleView titleView;

    private RecyclerView taskList;
    private NewcomeTaskAdapter taskAdapter;

    private SimpleDraweeView topBanner;

    @Override
    public void onRefresh() {
        pageState = 1;
        loadDailyTasks();
    }

    /**
     * Each call fetches the whole task list, so the adapter is replaced instead of appended to. A
     * null data field shows a no-data toast; a failed or null result shows a fetch-failed toast.
     */
    private void loadDailyTasks() {
        HttpHelper.sendRequest(new RGetNewDailyTaskRequest(), new JsonResponseHandler(activity, TaskDailyNewResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(activity, getString(R.string.errnetwork));
            }

            @Override
            public void onFinish() {
                // Runs after success and error alike.
                hideLoading();
                loading = false;
            }

            @Override
            public void onResultReceived(BaseResult r) {
                TaskDailyNewResult result = (TaskDailyNewResult) r;
                if (result != null && result.isSuccess()) {

                    if (result.data != null) {
                        taskAdapter.replaceAll(result.data.newUserTask);
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, getString(R.string.no_data));
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, getString(R.string.get_data_failed));
                }
            }
        });
    }

    /**
     * Passed to the adapter in initViews; each selection starts a claim for that task's id.
     */
    private NewcomeTaskAdapter.TaskSelectListener itemClickListener = new NewcomeTaskAdapter.TaskSelectListener() {
        @Override
        public void onTaskSelected(NewcomeTaskEntity task) {
            claimReward(task.taskId);
        }
    };

    /**
     * Shows a loading dialog for the claim. onFinish dismisses it whether the request succeeds or
     * fails.
     */
    private void claimReward(int taskId) {
        showLoading(activity);

        HttpHelper.sendRequest(new RGetDailyRewardRequest(taskId), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(activity, getString(R.string.errnetwork));
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onResultReceived(BaseResult r) {
                if (r != null) {
                    if (r.isSuccess()) {
                        // On success the broadcast goes out first, then the toast, and then the
                        // list is fetched again from the server.
                        sendBroadcast(new Intent("com.belnelin.huluz.action_finance_changed"));
                        ToastUtil2.showNonEmptyMessage(activity, r.msg);
                        onRefresh();
                    } else {
                        // A refused claim shows the server's message and leaves the list
                        // unchanged.
                        ToastUtil2.showNonEmptyMessage(activity, r.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, getString(R.string.get_data_failed));
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        swipeRefreshLayout = findViewById(R.id.swiper_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.red_deep);
        swipeRefreshLayout.setOnRefreshListener(this);

        titleView = findViewById(R.id.title1);
        titleView.showLine();
        titleView.setTitle("新人礼包");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        taskList = findViewById(R.id.task_list);
        taskList.setNestedScrollingEnabled(false);
        taskList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        taskList.setLayoutManager(manager);
        taskList.addItemDecoration(new GridDividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, R.drawable.task_divider));
        taskAdapter = new NewcomeTaskAdapter(this, itemClickListener);
        taskList.setAdapter(taskAdapter);

        topBanner = findViewById(R.id.banner_img);
        // The activity itself is the click listener, so banner taps arrive in onClick below.
        topBanner.setOnClickListener(this);
        int w = ScreenUtil.getDisplayWidth(activity);
        // The banner image is drawn at the full display width from the config entry
        // imgNewTaskTopV2.
        TaskDialogHelper.getInstance().showTaskCover(this, topBanner, w, TaskDialogHelper.getInstance().getConfigValue("imgNewTaskTopV2"));
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the banner id is acted on here.
        super.onClick(v);
        if (v.getId() == R.id.banner_img) {
            // The broadcast is skipped only when the stored is_cpl value is 1, with 0 taken when
            // it is unset; the activity finishes either way.
            if(YdApplication.getInstance().getInt("is_cpl", 0) != 1){
                sendBroadcast(new Intent("com.belnelin.huluz.action_to_cpl"));
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_task);

        initViews();
        // initViews must run first, since the request handlers use the adapter it creates.
        onRefresh();
    }


}
