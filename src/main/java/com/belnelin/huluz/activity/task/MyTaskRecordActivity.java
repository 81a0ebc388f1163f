/*
 * Shows a paged list of task reward records and three summary counts, loaded when the screen is
 * created and again on pull to refresh. onRefresh resets to page 1 and fires two independent
 * requests: loadRecords fills the list and loadRecordCounts fills the three count labels.
 * Scrolling to the bottom raises pageIndex and calls loadRecords again, and the loading flag stops
 * a second page request from starting while one is running. markDateHeaders keeps currentDateText
 * and dateHeaderShown across pages, so a row gets a date header only where the date changes; both
 * are reset when page 1 arrives.
 */
package com.belnelin.huluz.activity.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.task.TaskRecordAdapter;
import com.belnelin.huluz.callback.ScrollVisibilityListener;
import com.belnelin.huluz.entity.task.TaskRecordEntity;
import com.belnelin.huluz.entity.task.TaskRecordListEntity;
import com.belnelin.huluz.http.request.ad.RGetTaskRecordNumRequest;
import com.belnelin.huluz.http.request.ad.RGetTaskRecordRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskRecordResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

import java.util.ArrayList;
import java.util.List;

public class MyTaskRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private int pageState;
    private boolean loading;
    private TitleView titleView;
    private RecyclerView recyclerView;
    private TaskRecordAdapter adapter;
    private ListInitView emptyView;

    private TextView jinText, yinText, tongText;

    private List<TaskRecordEntity> records = new ArrayList<>();
    private String currentDateText; // 记录当前的时间
    private boolean dateHeaderShown; // 当前日期的item是否显示时间头了

    @Override
    public void onRefresh() {
        // pageIndex comes from the base class; setting it back to 1 makes the response handler
        // treat the next result as a fresh list instead of an appended page.
        pageState = 1;
        pageIndex = 1;

        loadRecords();

        loadRecordCounts();
    }

    /**
     * Requests the page in pageIndex with 50 rows. The page number is captured in requestPage so
     * that a response can be matched against the page currently wanted.
     */
    private void loadRecords() {
        // Cleared in onFinish; onReachBottom checks it so page requests do not stack up.
        loading = true;
        pageSize = 50;
        final int requestPage = pageIndex;

        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        HttpHelper.sendRequest(new RGetTaskRecordRequest(pageIndex, pageSize), new JsonResponseHandler(activity, TaskRecordResult.class) {
            @Override
            public void onError() {//网络错误
                // Only a failed first page switches to the error state; a failed later page leaves
                // the rows already shown untouched.
                if (requestPage == 1) {
                    emptyView.showState(ListInitView.STATE_ERROR);
                }

            }

            @Override
            public void onFinish() {
                hideLoading();
                loading = false;
            }

            @Override
            public void onResultReceived(BaseResult result) {
                TaskRecordResult taskResult = (TaskRecordResult) result;

                // Drops a stale response. For example, page 3 is in flight, the user pulls to
                // refresh and pageIndex goes back to 1, so when page 3 arrives 3 != 1 and it is
                // ignored.
                if (requestPage != pageIndex) {
                    return;
                }

                if (taskResult != null && taskResult.isSuccess()) {
                    TaskRecordListEntity list = taskResult.data;
                    if (list != null && list.list.size() > 0) {
                        if (pageIndex == 1) {//下拉刷新操作
                            emptyView.showContent();//显示列表
                            // Clearing these before tagging page 1 makes the first row of a
                            // refreshed list always get a header.
                            currentDateText = ""; // 重置
                            dateHeaderShown = false; // 重置
                            adapter.setData(markDateHeaders(taskResult.data.list), pageSize);
                        } else {//加载更多操作
                            List<TaskRecordEntity> earnInfos = taskResult.data.list;
                            if (earnInfos != null && earnInfos.size() > 0) {
                                // Appends instead of replacing. Header state left over from the
                                // previous page means a first row with the same date as the last
                                // row shown gets no header.
                                adapter.appendPage(markDateHeaders(taskResult.data.list), pageSize);
                            }
                        }
                        return;
                    }
                }

                //返回错误/或者空白列表
                if (pageIndex != 1) {
                    // An empty or failed later page stops here, so the list keeps what it already
                    // shows.
                    return;
                }
                emptyView.showState(ListInitView.STATE_EMPTY);
                // Reached on failure or an empty first page. This text replaces the one set in
                // initViews.
                emptyView.setNothingText("暂无任务记录～");
            }
        });
    }

    /**
     * Sets timeStr on each row that starts a new date and returns the same list, which also
     * becomes records. With dates A, A, B: the first A seeds currentDateText and gets a header.
     * The second A matches, but dateHeaderShown is already true, so it gets none. B differs,
     * becomes the current date and gets a header.
     */
    private List<TaskRecordEntity> markDateHeaders(List<TaskRecordEntity> list) {
        records = list;

        for (TaskRecordEntity entity : records) {
            // Seeds the current date from the first row when none is recorded yet, so that row
            // falls into the matching branch below.
            if (!StringUtil.isNotBlank(currentDateText)) {
                currentDateText = TimeUtils.formatDate(entity.createTime);
            }

            if (currentDateText.equals(TimeUtils.formatDate(entity.createTime))) {
                if (!dateHeaderShown) {
                    dateHeaderShown = true;
                    entity.timeStr = currentDateText;
                }
            } else {
                // A date change always sets a header whatever dateHeaderShown holds; after the
                // first header that flag stays true until the next page-1 reset.
                currentDateText = TimeUtils.formatDate(entity.createTime);
                entity.timeStr = currentDateText;
            }

        }

        return records;
    }

    /**
     * Fetches the three totals. It runs alongside loadRecords and touches only the count labels. A
     * refused response shows the server message as a toast; a success with null data leaves the
     * labels as they were.
     */
    private void loadRecordCounts() {
        HttpHelper.sendRequest(new RGetTaskRecordNumRequest(), new JsonResponseHandler(hostActivity, TaskRecordResult.class) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);

                TaskRecordResult taskResult = (TaskRecordResult) result;

                if (taskResult != null) {
                    if (!taskResult.success) {
                        ToastUtil2.showShort(hostActivity, taskResult.msg);
                    } else {
                        if (null != taskResult.data) {
                            // Formats with the default locale, which the SuppressLint on this
                            // method acknowledges.
                            jinText.setText(String.format("%d", taskResult.data.jin));
                            yinText.setText(String.format("%d", taskResult.data.yin));
                            tongText.setText(String.format("%d", taskResult.data.tong));
                        }

                    }
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        jinText = findViewById(R.id.zchb);
        yinText = findViewById(R.id.tjcj);
        tongText = findViewById(R.id.jnzh);

        titleView = findViewById(R.id.title1);
        titleView.setTitle("领奖记录");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        swipeRefreshLayout = findViewById(R.id.swiper_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.red_deep);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new TaskRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        // Each time the list reports its bottom, another page is requested unless the adapter
        // reports the end or a request is still running. pageIndex is raised before the call
        // because loadRecords reads it.
        recyclerView.setOnScrollListener(new ScrollVisibilityListener() {
            @Override
            public void onReachBottom() {
                if (!adapter.isReachedEnd() && !loading) {
                    pageIndex++;
                    loadRecords();
                }
            }
        });

        emptyView = findViewById(R.id.empty_view);
        emptyView.setNothingText("暂无领奖记录～");
        emptyView.setNothingClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broadcast is sent unless the stored is_cpl value is 1, with 0 taken when it
                // is unset; the activity closes in both cases.
                if(YdApplication.getInstance().getInt("is_cpl", 0) != 1){
                    sendBroadcast(new Intent("com.belnelin.huluz.action_to_cpl"));
                }
                finish();
            }
        });
        emptyView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error state shows the loading state and reruns the whole
                // refresh, counts included.
                emptyView.showState(ListInitView.STATE_LOADING);
                onRefresh();
            }
        });
        emptyView.showState(ListInitView.STATE_LOADING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task_record);

        initViews();

        // initViews must run first, since both request handlers use the views and the adapter it
        // assigns.
        onRefresh();
    }
}
