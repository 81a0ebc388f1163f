/*
 * Shows the user's lottery records as a paged list with pull-to-refresh, load-more at the bottom
 * and a link to address management. onRefresh resets to page 1 and calls loadRecords, and reaching
 * the bottom increments page and calls it again unless the adapter reports the end or a request is
 * in flight. Each request gets a sequence number so only the latest one's callbacks take effect. A
 * failed later page rolls page back so it is retried. ListInitView covers the loading, empty and
 * error states of the first page.
 */
package com.belnelin.huluz.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.activity.my.MyAddressActivity;
import com.belnelin.huluz.adapter.MyLotteryAdapter;
import com.belnelin.huluz.callback.ScrollVisibilityListener;
import com.belnelin.huluz.manager.GridDividerItemDecoration;
import com.belnelin.huluz.http.request.account.RGetMyLotteryRecordRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.account.MyLotteryListResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

public class MyLotteryListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Blocks load-more while a request is outstanding. It is cleared in onFinish of the latest
     * request.
     */
    private boolean isRequesting;
    private int page;
    /**
     * Incremented per request. Callbacks whose captured number differs belong to a superseded
     * request and return at once.
     */
    private int requestSeq;
	private TitleView titleView;
    private MyLotteryAdapter adapter;

    private RecyclerView recyclerView;
    private ListInitView statusView;

    private void loadRecords() {

        isRequesting = true;
        // Example: page 3 is loading with seq 4 when the user pulls to refresh. The refresh sends
        // seq 5, so the page-3 response is dropped and cannot append to the reset list.
        final int seq = ++requestSeq;
        // Captured because a refresh may change page before this response arrives.
        final int requestPage = page;
		RGetMyLotteryRecordRequest request = new RGetMyLotteryRecordRequest(page, pageSize);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, MyLotteryListResult.class) {

            @Override
            public void onFinish() {
                if (seq != requestSeq) return;
                finishRefresh();
                isRequesting = false;
            }
            @Override
            public void onError() {
                if (seq != requestSeq) return;
                // A failed later page rolls back. For example, if page 3 fails, page returns to 2
                // and the next bottom reach asks for 3 again. A failed first page shows the error
                // state instead.
                if (requestPage > 1) {
                    page = requestPage - 1;
                } else {
                    statusView.setState(ListInitView.STATE_ERROR);
                }

            }

            @Override
            public void onResultReceived(BaseResult result) {
                if (seq != requestSeq) return;
				MyLotteryListResult r = (MyLotteryListResult) result;
                if (r != null && r.isSuccess()) {
                    // Page 1 replaces the data, or shows the empty state when nothing came back.
                    // Later pages append.
                    if (page == 1) {
						if (r.data != null && r.data.size() != 0) {
                            statusView.hide();
							adapter.setData(r.data,pageSize);

                        } else {
                            statusView.setState(ListInitView.STATE_EMPTY);
                        }
                    } else {

						adapter.appendPage(r.data, pageSize);
                    }
                } else if (requestPage > 1) {
                    page = requestPage - 1;
                } else {
                    statusView.setState(ListInitView.STATE_ERROR);

                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lottery_list);
        initViews();
		onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
		titleView = (TitleView) findViewById(R.id.title_view);
		titleView.setTitle("我的抽奖");
		titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
		titleView.setRight("管理地址", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				startActivity(new Intent(context,MyAddressActivity.class));
            }
        });
        refreshLayout = ((SwipeRefreshLayout) findViewById(R.id.refresh_container));
        refreshLayout.setColorSchemeResources(R.color.app_pink, R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.lottery_record_list);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);// 使用这个设置可以提高性能
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(this,
                LinearLayoutManager.HORIZONTAL, R.drawable.item_divider_dark));
		adapter = new MyLotteryAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollVisibilityListener(refreshLayout) {


            @Override
            public void onReachBottom() {
                // Skipped when the adapter reports the end or a request is pending, so page is not
                // advanced twice for one request.
                if (!adapter.isReachedEnd() && !isRequesting) {
                    page++;
                    loadRecords();
                }
            }
        });
        statusView = (ListInitView) findViewById(R.id.listinitview);
		statusView.setNothingText("你还没有兑换记录");
        // Tapping the error view shows loading again and restarts from page 1.
        statusView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.setState(ListInitView.STATE_LOADING);
                onRefresh();
            }
        });
        statusView.setState(ListInitView.STATE_LOADING);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    @Override
    public void onRefresh() {
        // One request follows. Page 1 with a new sequence number supersedes any request still in
        // flight.
        pendingRequests = 1;
		page = 1;
        loadRecords();
    }

}
