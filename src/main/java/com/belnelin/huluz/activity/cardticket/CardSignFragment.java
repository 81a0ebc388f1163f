/*
 * Lists the user's sign-in tickets, fetched with RGetCardTicketSignRequest, as an unused group
 * followed by a used group. onViewCreated sets up the refresh layout, list and empty view, marks
 * the fragment ready and makes the first request. A pull-to-refresh, a tap on the error view or a
 * refresh from the host activity repeats the request. Each result is flattened into allTickets,
 * with the group label in strDate of each group's first item, and the unused count is written to
 * the host's second tab. The host must be CardTicketActivity, because the result handler casts
 * activity to it.
 */
package com.belnelin.huluz.activity.cardticket;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.adapter.ticket.TicketSignAdapter;
import com.belnelin.huluz.entity.cardticket.TicketSignEntity;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.cardticket.CardTicketResult;
import com.belnelin.huluz.sign15.request.RGetCardTicketSignRequest;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

import java.util.ArrayList;
import java.util.List;

public class CardSignFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private ListInitView emptyView;

    private TicketSignAdapter signAdapter;

    /**
     * Flat list given to the adapter; it is cleared when each request starts and rebuilt from the
     * response.
     */
    private List<TicketSignEntity> allTickets = new ArrayList<>();
    /**
     * These two lists hold the groups from the last successful response that contained them.
     */
    private List<TicketSignEntity> unUseList;
    private List<TicketSignEntity> alreadyUseList;

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.red_d11010, R.color.red_fa6e51);
        swipeRefreshLayout.setOnRefreshListener(this);

        //RV
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        signAdapter = new TicketSignAdapter(activity);
        recyclerView.setAdapter(signAdapter);

        emptyView = (ListInitView) rootView.findViewById(R.id.liv_content);
        emptyView.setNothingText("暂无卡券～");
        emptyView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the error view shows loading again and repeats the request.
                emptyView.showState(ListInitView.STATE_LOADING);
                onRefresh();
            }
        });
        // Loading stays visible until the first response is handled.
        emptyView.showState(ListInitView.STATE_LOADING);
    }

    /**
     * 获取签到券数据
     */
    private void loadSignList() {
        // The onFinish callback clears requesting and stops the refresh animation.
        allTickets.clear();
        requesting = true;
        HttpHelper.sendRequest(new RGetCardTicketSignRequest(), new JsonResponseHandler(activity, CardTicketResult.class) {
            @Override
            public void onError() {
                // A failed request hides the list and shows the error state, whose tap listener
                // retries.
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                emptyView.showState(ListInitView.STATE_ERROR);
            }

            @Override
            public void onFinish() {
                finishRefresh();
                requesting = false;
            }

            @Override
            public void onResultReceived(BaseResult result) {
                CardTicketResult baseResult = (CardTicketResult) result;
                if (baseResult != null && baseResult.isSuccess()) {
                    allTickets.clear();
                    //未使用
                    List<TicketSignEntity> unUse = baseResult.data.unUse;
                    if (unUse != null) {
                        unUseList = unUse;
                        if (unUseList != null && unUseList.size() > 0) {
                            // Example: 3 unused and 2 used tickets give 5 items, with labels on
                            // items 0 and 3, and the tab reads 签到卡(3).
                            unUseList.get(0).strDate = "未使用";
                            allTickets.addAll(unUseList);
                            ((CardTicketActivity) activity).setTab2Text("签到卡("+unUseList.size()+")");
                        }
                    }
                    // A null or empty unused group still sets the tab count to 0, so no count from
                    // an earlier response remains.
                    if (unUse == null || unUse.size() == 0) {
                        ((CardTicketActivity) activity).setTab2Text("签到卡(0)");
                    }
                    //已使用
                    List<TicketSignEntity> alreadyUse = baseResult.data.alreadyUse;
                    if (alreadyUse != null) {
                        alreadyUseList = alreadyUse;
                        if (alreadyUseList != null && alreadyUseList.size() > 0) {
                            alreadyUseList.get(0).strDate = "已使用";
                            allTickets.addAll(alreadyUseList);
                        }
                    }

                    // When both groups are empty, the nothing state is shown in place of the list.
                    if (allTickets.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        signAdapter.replaceAll(allTickets);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.showState(ListInitView.STATE_NOTHING);
                        emptyView.setNothingText("暂无卡券～");
                    }
                } else {
                    // A null or unsuccessful result shows the nothing state, not the error state.
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyView.showState(ListInitView.STATE_NOTHING);
                    emptyView.setNothingText("暂无卡券～");
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_list_comm, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before ready is set, so the host's resume refresh only reaches a
        // fragment whose views exist.
        onLazyLoad();
        ready = true;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageCount = 1;
        // Each refresh reloads both groups in full.
        loadSignList();
    }
}
