/*
 * Shows a paged, pull-to-refresh list of ledger entries for the type passed in the fragment's
 * arguments, with a ListInitView covering the loading, empty and error states. onViewCreated reads
 * the type, onLazyLoad wires the views, and onRefresh resets the counters and calls loadRecords;
 * reaching the bottom of the list bumps the counter and loads the next page. pendingRequests is
 * used as the page number: a response whose page no longer matches it is dropped, and a failed
 * later page is rolled back so the same page is asked for again. requesting is set by loadRecords
 * and cleared in onFinish, and it blocks bottom-loads while a request runs.
 */
package com.belnelin.huluz.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.adapter.AccountRecordAdapter;
import com.belnelin.huluz.callback.ScrollVisibilityListener;
import com.belnelin.huluz.http.request.account.RGetAccountRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.account.AccountListResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

/**
 * Paged list of account ledger entries for one recordType, which is read from the
 * "com.belnelin.huluz.key_type" argument.
 */
public class AccountRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    // 账户明细
    protected int recordType;

    private RecyclerView recyclerView;
    private AccountRecordAdapter recordAdapter;
    private ListInitView listInitView;
    private ImageView emptyImage;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // recordType has to be set before onLazyLoad, because the adapter and the empty-state
        // texts depend on it; a missing key reads as 0.
        recordType = getArguments().getInt("com.belnelin.huluz.key_type");
        // onLazyLoad must run before onRefresh, because loadRecords and its callbacks use
        // recordAdapter and listInitView.
        onLazyLoad();
        onRefresh();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recordAdapter = new AccountRecordAdapter(activity, recordType);
        recyclerView.setAdapter(recordAdapter);
        recyclerView.setOnScrollListener(new ScrollVisibilityListener(swipeRefreshLayout) {
            @Override
            public void onReachBottom() {
                // Skip the load when the adapter reports the end or a request is still running, so
                // repeated scroll events don't send duplicate page requests; the counter is bumped
                // first so the new request asks for the next page.
                if (!recordAdapter.isReachedEnd() && !requesting) {
                    ++pendingRequests;
                    loadRecords();
                }
            }
        });

        listInitView = (ListInitView) rootView.findViewById(R.id.list_init_view);
        // For recordType 0 the empty text names 零钱 and adds the earn prompt; any other type names
        // 葫芦豆 with no prompt.
        String noData = "你还没有" + (recordType == 0 ? "零钱" : "葫芦豆") + "流水";
        String tip = noData + (recordType == 0 ? "，立即去赚钱" : "");
        listInitView.setNothingText(tip);
        listInitView.setNothingClick(v -> {
            // Only type 0 reacts to a tap on the empty state: it broadcasts the earn action and
            // closes the screen.
            if (recordType == 0) {
                activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_main_earn"));
                activity.finish();
            }
        });
        listInitView.setErrClick(v -> {
            listInitView.showState(ListInitView.STATE_LOADING);
            onRefresh();
        });
        listInitView.showState(ListInitView.STATE_LOADING);

        emptyImage = (ImageView) rootView.findViewById(R.id.empty_img);
        // Sized from navBarHeight in a 375:756 ratio using integer division, so a value of 375
        // gives 756 and a value of 100 gives 201.
        ScreenUtil.setViewSize(activity, emptyImage, navBarHeight, navBarHeight * 756 / 375);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.item_swipe_recycler, container, false);
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Refresh and retry both restart at page 1, which also makes any in-flight later page
        // stale.
        pendingRequests = 1;
        loadingCount = 1;
        loadRecords();
    }

    private void loadRecords() {
        requesting = true;

        // The page is captured at send time so the callbacks can compare it with the counter,
        // which may have moved by the time they run.
        final int page = pendingRequests;
        RGetAccountRequest request = new RGetAccountRequest(recordType, page, pageSize);
        HttpHelper.sendRequest(request, new JsonResponseHandler(getContext(), AccountListResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                AccountListResult accountListResult = (AccountListResult) result;
                if (accountListResult == null || !accountListResult.isSuccess()) {
                    rollbackPage(page);
                    listInitView.showState(ListInitView.STATE_ERROR);
                    return;
                }
                // Drops responses for a page that is no longer current; for example, if page 3 is
                // in flight and the user pulls to refresh, the counter is back at 1 and the page-3
                // result is ignored.
                if (page != pendingRequests) {
                    return;
                }

                // Page 1 replaces the adapter's data or shows the empty state; every later page is
                // appended.
                if (page == 1) {
                    if (accountListResult.data == null || accountListResult.data.size() == 0) {
                        listInitView.showState(ListInitView.STATE_EMPTY);
                    } else {
                        listInitView.hide();
                        recordAdapter.setData(accountListResult.data, pageSize);
                    }
                } else {
                    recordAdapter.appendPage(accountListResult.data, pageSize);
                }
            }

            @Override
            public void onError() {
                rollbackPage(page);
                listInitView.showState(ListInitView.STATE_ERROR);
            }

            @Override
            public void onFinish() {
                finishRefresh();
                requesting = false;

                // The image is shown only while listInitView is not visible, so it never overlaps
                // the loading, empty or error state.
                if (listInitView.getVisibility() == View.VISIBLE) {
                    emptyImage.setVisibility(View.GONE);
                } else {
                    emptyImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void rollbackPage(int page) {
        // Only pages after the first are rolled back, and only while the counter still points at
        // the failed page; for example, page 4 failing with the counter at 4 sets it to 3, so the
        // next bottom-reach asks for page 4 again.
        if (page > 1 && page == pendingRequests) {
            --pendingRequests;
        }
    }

}
