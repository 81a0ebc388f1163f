/*
 * Shows the user's invite income as a paged, pull-to-refresh list. pendingRequests holds the
 * current page number: onRefresh resets it to 1, reaching the list bottom raises it by one, and
 * requestIncomeData captures it as the page to fetch. The first page fills or empties the list and
 * drives the loading, empty and error states. Later pages are appended only while they are still
 * the current page, and a failed later page rolls the counter back so the next scroll retries it.
 * The requesting flag prevents overlapping bottom loads.
 */
package com.belnelin.huluz.activity.invite;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.invite.adapter.InviteIncomeAdapter;
import com.belnelin.huluz.callback.ScrollVisibilityListener;
import com.belnelin.huluz.http.request.invite.RGetMyInviteIncomeRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.invite.MyInviteIncomeResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

public class MyInviteIncomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private InviteIncomeAdapter incomeAdapter;
    private ListInitView listInitView;

    private void requestIncomeData() {
        requesting = true;
        // Captured now because pendingRequests can change before the reply arrives; if a refresh
        // sets it to 1 while page 3 is in flight, the late page 3 reply fails the pendingRequests
        // == page check and is dropped.
        final int page = pendingRequests;
        // Asks for 20 rows per page; the adapter receives pageSize along with the rows.
        HttpHelper.sendRequest(new RGetMyInviteIncomeRequest(page, 20), new JsonResponseHandler(getContext(), MyInviteIncomeResult.class) {
            @Override
            public void onResponse(BaseResult container) {
                MyInviteIncomeResult result = (MyInviteIncomeResult) container;
                if (result != null && result.isSuccess()) {
                    if (page == 1) {
                        if (result.data == null || result.data.size() == 0) {
                            listInitView.setState(ListInitView.STATE_EMPTY);
                        } else {
                            listInitView.hide();
                            // A first page replaces the whole list, so a refresh discards earlier
                            // pages.
                            incomeAdapter.setData(result.data, pageSize);
                        }
                    } else if (pendingRequests == page) {
                        incomeAdapter.appendPage(result.data, pageSize);
                    }
                } else if (page == 1) {
                    listInitView.setState(ListInitView.STATE_ERROR);
                } else if (pendingRequests == page) {
                    // Rolls back a failed later page: going from 3 back to 2 makes the next bottom
                    // reach request page 3 again.
                    pendingRequests--;
                }
            }

            @Override
            public void onError() {
                if (page == 1) {
                    listInitView.setState(ListInitView.STATE_ERROR);
                } else if (pendingRequests == page) {
                    pendingRequests--;
                }
            }

            @Override
            public void onFinish() {
                finishRefresh();
                // Cleared here so the next bottom reach can load another page.
                requesting = false;
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = rootView.findViewById(R.id.recycler_view_4);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        incomeAdapter = new InviteIncomeAdapter(activity);
        recyclerView.setAdapter(incomeAdapter);
        recyclerView.setOnScrollListener(new ScrollVisibilityListener(swipeRefreshLayout) {
            @Override
            public void onReachBottom() {
                // Skips the load when the adapter reports no more data or a request is still
                // running.
                if (!incomeAdapter.isReachedEnd() && !requesting) {
                    pendingRequests++;
                    requestIncomeData();
                }
            }
        });

        listInitView = rootView.findViewById(R.id.listInitView);
        listInitView.setNothingText("你还没有邀请收入");
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error state reloads from page 1.
                listInitView.setState(ListInitView.STATE_LOADING);
                onRefresh();
            }
        });
        listInitView.setState(ListInitView.STATE_LOADING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_my_invite_income, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets up the views before the first request, because the response callbacks use
        // listInitView and the adapter.
        onLazyLoad();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets both base-class counters and restarts at page 1.
        loadingCount = 1;
        pendingRequests = 1;
        requestIncomeData();
    }

}
