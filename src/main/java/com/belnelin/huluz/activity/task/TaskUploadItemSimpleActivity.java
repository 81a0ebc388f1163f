/*
 * Lists the sample screenshots for a step as a read-only screen. The step id comes from the intent
 * and defaults to 0 when missing. It requests that step's upload items, removes the requirement
 * types that have no sample, and shows the rest in a vertical RecyclerView through
 * TaskUploadAdapter. Pulling to refresh repeats the same request, and the refresh indicator is
 * stopped when each request finishes.
 */
package com.belnelin.huluz.activity.task;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.task.TaskUploadAdapter;
import com.belnelin.huluz.entity.task.TaskUploadItemEntity;
import com.belnelin.huluz.http.request.ad.RGetTaskUploadItemRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskUploadItemResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.List;

public class TaskUploadItemSimpleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TitleView titleView;

    private int stepId;

    private RecyclerView recyclerView;
    private TaskUploadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TaskUploadStepFragment puts the step id here as an int; a missing extra yields 0, which
        // is still sent to the server as is.
        stepId = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        setContentView(R.layout.activity_task_upload_item_simple);
        initViews();
        onRefresh();
    }


    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitle("示例截图");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_primary, R.color.color_accent);
        swipeRefreshLayout.setOnRefreshListener(this);

        adapter = new TaskUploadAdapter(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * No view ids are handled here, so clicks only get the base class behaviour.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadSampleItems();
    }

    private void loadSampleItems() {
        // The same item request type is used by the upload flow; here the second argument is -1.
        RGetTaskUploadItemRequest request = new RGetTaskUploadItemRequest(stepId, -1);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, TaskUploadItemResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                // The refresh indicator is stopped on every outcome, success or failure.
                finishLoading();
            }

            @Override
            public void onResultReceived(BaseResult baseResult) {
                TaskUploadItemResult result = (TaskUploadItemResult) baseResult;
                // A null result, a failed result or missing data all end in the same empty-data
                // toast, and the list keeps its old contents.
                if (result != null && result.isSuccess() && result.data != null) {
                    // entityList is the same list object as result.data, so removals edit the
                    // server result in place, and get(i) below reads that same shrinking list.
                    List<TaskUploadItemEntity> entityList = result.data;
                    // drop the item types that have no sample screenshot
                    for (int i = entityList.size() - 1;
                         i >= 0; i--) {
                        // Walking from the end means removing index i never shifts an element not
                        // yet visited; for example, types [1, 2, 3] go i=2 removed, i=1 kept, i=0
                        // removed, leaving [2].
                        if (result.data.get(i).requrieType == 1
                                || result.data.get(i).requrieType == 3
                                || result.data.get(i).requrieType == 4
                                || result.data.get(i).requrieType == 8
                                || result.data.get(i).requrieType == 9
                                || result.data.get(i).requrieType == 10) {
                            entityList.remove(i);
                        }
                    }
                    // If every item was filtered out, the adapter is given an empty list and no
                    // toast is shown.
                    adapter.replaceAll(entityList);
                } else ToastUtil2.showNonEmptyMessage(context, getString(R.string.empty_error));
            }


        });
    }
}
