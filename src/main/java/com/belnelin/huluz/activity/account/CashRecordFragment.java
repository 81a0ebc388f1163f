/*
 * Shows a paged, pull-to-refresh list of cash-out records for the type in the fragment's
 * arguments, with a ListInitView covering the loading, empty and error states. onViewCreated reads
 * the type, onLazyLoad wires the views, and onRefresh resets the counters to page 1; reaching the
 * bottom bumps the counter and loads the next page. loadRecords maps the type onto the request's
 * type and flag pair, and requestRecords sends the request for the page the counter currently
 * holds. A response whose page no longer matches the counter is dropped, and a failed later page
 * is rolled back so it is asked for again. requesting blocks bottom-loads until onFinish clears
 * it.
 */
package com.belnelin.huluz.activity.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.adapter.CashRecordAdapter;
import com.belnelin.huluz.callback.ScrollVisibilityListener;
import com.belnelin.huluz.http.request.RGetCashRecordRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.account.CashRecordResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

/**
 * Paged cash-out record list for one recordType, read from the "com.belnelin.huluz.key_type"
 * argument.
 */
public class CashRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    //提现记录
    protected int recordType;

    private RecyclerView recyclerView;
    private CashRecordAdapter recordAdapter;
    private ListInitView listInitView;
    private ImageView emptyImage;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before onLazyLoad, which builds the adapter with this type; a missing key
        // reads as 0.
        recordType = getArguments().getInt("com.belnelin.huluz.key_type");
        // Views are wired first because requestRecords' callbacks use listInitView, recordAdapter
        // and emptyImage.
        onLazyLoad();
        onRefresh();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        emptyImage = (ImageView) rootView.findViewById(R.id.empty_img);
        // Sized from navBarHeight in a 375:756 ratio using integer division, so a value of 375
        // gives 756.
        ScreenUtil.setViewSize(activity, emptyImage, navBarHeight, navBarHeight * 756 / 375);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recordAdapter = new CashRecordAdapter(activity, recordType);
        recyclerView.setAdapter(recordAdapter);
        recyclerView.setOnScrollListener(new ScrollVisibilityListener(swipeRefreshLayout) {
            @Override
            public void onReachBottom() {
                // Skips the load at the end of the data or while a request is running; the counter
                // is raised first so the request asks for the next page.
                if (!recordAdapter.isReachedEnd() && !requesting) {
                    ++pendingRequests;
                    loadRecords();
                }
            }
        });

        listInitView = (ListInitView) rootView.findViewById(R.id.list_init_view);
        listInitView.setNothingText("你还没有提现流水");
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state and restarts from page 1.
                listInitView.showState(ListInitView.STATE_LOADING);
                onRefresh();
            }
        });
        listInitView.showState(ListInitView.STATE_LOADING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.item_swipe_recycler, container, false);
        return rootView;
    }

    @Override
    public void onRefresh() {
        loadingCount = 1;
        pendingRequests = 1;
        loadRecords();
    }

    private void loadRecords() {
        // Set before the request is sent and cleared only in onFinish, so no bottom-load can start
        // until this one ends.
        requesting = true;
        // Logs the record type on every load.
        Logger.error("打印aaaa", recordType + "");
        // type 3 is requested as type 2 with the extra flag set
        if (recordType == 3) {
            requestRecords(2, 1);
        } else {
            // Every other type is sent unchanged with the flag at 0; for example, the tab built
            // with type 1 asks for type 1 with flag 0.
            requestRecords(recordType, 0);
        }
    }

    private void requestRecords(int type, int subType) {
        // The page is captured now so the callbacks can tell whether a refresh or a later page has
        // replaced this request.
        final int page = pendingRequests;
        RGetCashRecordRequest request = new RGetCashRecordRequest(type, page, pageSize, subType);
        HttpHelper.sendRequest(request, new JsonResponseHandler(getContext(), CashRecordResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                CashRecordResult cashRecordResult = (CashRecordResult) result;
                if (cashRecordResult == null || !cashRecordResult.isSuccess()) {
                    rollbackPage(page);
                    listInitView.showState(ListInitView.STATE_ERROR);
                    return;
                }
                // Drops stale pages; for example, page 2 arriving after a refresh has reset the
                // counter to 1 is ignored.
                if (page != pendingRequests) {
                    return;
                }

                // Page 1 replaces the data or shows the empty state; later pages are appended.
                if (page == 1) {
                    if (cashRecordResult.data == null || cashRecordResult.data.size() == 0) {
                        listInitView.showState(ListInitView.STATE_EMPTY);
                    } else {
                        listInitView.hide();
                        recordAdapter.setData(cashRecordResult.data, pageSize);
                    }
                } else {
                    recordAdapter.appendPage(cashRecordResult.data, pageSize);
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
        // Only a later page that is still current is rolled back; for example, page 3 failing with
        // the counter at 3 sets it to 2, so the next scroll asks for page 3 again.
        if (page > 1 && page == pendingRequests) {
            --pendingRequests;
        }
    }

}
