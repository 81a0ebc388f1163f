/*
 * Shows paged trend records for one analysis type in a RecyclerView, with pull-to-refresh and
 * loading more on reaching the bottom. The inherited pendingRequests field serves as the current
 * page number: onRefresh resets it to 1 and requests page 1, and each bottom reach, when not at
 * the end and no request is in flight, increments it and asks for the next page. Each request
 * captures its own page, so a later-page response is dropped if a refresh has reset the counter
 * meanwhile. A failed later page rolls the counter back so the same page is asked for again.
 * onViewCreated reads the type, builds the views, then starts the first load.
 */
package com.belnelin.huluz.activity.g28;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.adapter.game2.G28ResultAdapter;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.callback.ScrollVisibilityListener;
import com.belnelin.huluz.http.request.g28.RGetG28TrandRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.g28.G28TrandResult;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

public class G28AnalysisStaticFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private G28ResultAdapter resultAdapter;
    private int analysisType;

    private ListInitView listInitView;

    private void requestTrandData() {
        // Set before sending and cleared in onFinish after any outcome; onReachBottom checks it,
        // so only one load-more request runs at a time.
        requesting = true;
        // Captured now because pendingRequests can change before the response arrives.
        final int page = pendingRequests;
        HttpHelper.sendRequest(new RGetG28TrandRequest(page, pageSize, analysisType), new JsonResponseHandler(activity, G28TrandResult.class) {

            @Override
            public void onError() {
                // A failed first page shows the error state with its retry click. A failed later
                // page rolls the counter back, so 3 becomes 2 and the next bottom reach asks for 3
                // again. The equality check leaves the counter alone if a refresh reset it in the
                // meantime.
                if (page == 1) {
                    listInitView.showStatus(ListInitView.STATUS_ERROR);
                } else if (pendingRequests == page) {
                    pendingRequests--;
                }
            }

            @Override
            public void onFinish() {
                // Stops the refresh spinner whether the request succeeded or failed.
                finishRefresh();
                requesting = false;
            }

            @Override
            public void onResultReceived(BaseResult result) {
                G28TrandResult nResult = (G28TrandResult) result;
                if (nResult != null && nResult.isSuccess()) {
                    // Page 1 replaces the list and shows the empty state when it has no rows.
                    // Later pages are appended, unless a refresh has replaced the list since.
                    if (page == 1) {
                        if (nResult.data == null || nResult.data.size() == 0) {
                            listInitView.showStatus(ListInitView.STATUS_EMPTY);
                        } else {
                            listInitView.hideStatus();
                            resultAdapter.setData(nResult.data, pageSize);
                        }
                    } else if (pendingRequests == page) {
                        resultAdapter.appendPage(nResult.data, pageSize);
                    }
                } else if (page == 1) {
                    listInitView.showStatus(ListInitView.STATUS_ERROR);
                } else if (pendingRequests == page) {
                    pendingRequests--;
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_main, R.color.color_second);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        resultAdapter = new G28ResultAdapter(activity, analysisType);
        recyclerView.setAdapter(resultAdapter);
        // The listener is given swipeRefreshLayout and calls onReachBottom when the list is
        // scrolled to its end.
        recyclerView.setOnScrollListener(new ScrollVisibilityListener(swipeRefreshLayout) {
            @Override
            public void onReachBottom() {
                if (!resultAdapter.isReachedEnd() && !requesting) {
                    pendingRequests++;
                    requestTrandData();
                }
            }
        });
        listInitView = (ListInitView) rootView.findViewById(R.id.listinit_view);
        // Retry shows the loading state again and restarts from page 1 through onRefresh.
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listInitView.showStatus(ListInitView.STATUS_LOADING);
                onRefresh();
            }
        });
        // The loading state stays until the first page-1 response replaces it with rows, the empty
        // state or the error state.
        listInitView.showStatus(ListInitView.STATUS_LOADING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fra_g28_analy_static, container,
                false);
        return rootView;
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 with 20 rows per page, and it does not check
        // requesting.
        pendingRequests = 1;
        loadingCount = 1;
        pageSize = 20;
        requestTrandData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before onLazyLoad, because the adapter created there takes the type. onRefresh must
        // come after onLazyLoad, since the response callbacks use listInitView and resultAdapter.
        analysisType = getArguments().getInt("com.belnelin.huluz.key_type");
        onLazyLoad();
        onRefresh();
    }
}
