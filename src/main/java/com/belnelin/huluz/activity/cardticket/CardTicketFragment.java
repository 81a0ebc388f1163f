/*
 * Lists reward tickets, fetched with RGetCardTicketRequest, in one list built from three response
 * groups: usable today, usable tomorrow and already used. onViewCreated binds the refresh layout,
 * list and empty view, marks the fragment ready and makes the first request. A pull-to-refresh, a
 * tap on the error view or the host's resume refresh repeats it. The first item of each non-empty
 * group carries the group label in strDate, every tomorrow item is flagged isTomorrow, and only
 * the today count is written to the host's first tab. The host must be CardTicketActivity, because
 * the handler casts activity to it.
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
import com.belnelin.huluz.adapter.ticket.TicketAdapter;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.cardticket.RGetCardTicketRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.cardticket.CardTicketResult;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

import java.util.ArrayList;
import java.util.List;

public class CardTicketFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private ListInitView emptyView;

    private TicketAdapter ticketAdapter;

    /**
     * Flat adapter list, cleared when a request starts and rebuilt in the order today, tomorrow,
     * used.
     */
    private List<TicketEntity> allTickets = new ArrayList<>();
    /**
     * These lists hold the groups from the last successful response.
     */
    private List<TicketEntity> todayList;
    private List<TicketEntity> tomorrowList;
    private List<TicketEntity> beforeList;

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
        ticketAdapter = new TicketAdapter(activity);
        recyclerView.setAdapter(ticketAdapter);

        emptyView = (ListInitView) rootView.findViewById(R.id.liv_content);
        emptyView.setNothingText("暂无卡券～");
        emptyView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyView.showState(ListInitView.STATE_LOADING);
                onRefresh();
            }
        });
        // Loading stays visible until the first response is handled.
        emptyView.showState(ListInitView.STATE_LOADING);
    }

    private void loadTicketList() {
        allTickets.clear();
        // The onFinish callback clears requesting and stops the refresh animation.
        requesting = true;
        HttpHelper.sendRequest(new RGetCardTicketRequest(), new JsonResponseHandler(activity, CardTicketResult.class) {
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
                    //当天
                    todayList = baseResult.data.today;
                    // A missing or empty today group sets the tab count to 0, so no count from an
                    // earlier response remains.
                    if (baseResult.data.today != null && todayList != null && todayList.size() > 0) {
                        // Example: 2 today, 1 tomorrow and 3 used tickets give 6 items, with
                        // labels at indexes 0, 2 and 3, and the tab reads 奖励卡(2).
                        todayList.get(0).strDate = "今日可用";
                        allTickets.addAll(todayList);
                        ((CardTicketActivity) activity).setTab1Text("奖励卡("+todayList.size()+")");
                    } else {
                        ((CardTicketActivity) activity).setTab1Text("奖励卡(0)");
                    }
                    //明天可用
                    tomorrowList = baseResult.data.tomorrow;
                    if (baseResult.data.tomorrow != null && tomorrowList != null && tomorrowList.size() > 0) {
                        // Every tomorrow item gets isTomorrow, but only the first gets the label.
                        for (int i = 0; i < tomorrowList.size(); i++) {
                            if (i == 0) {
                                tomorrowList.get(i).strDate = "明日可用";
                            }
                            tomorrowList.get(i).isTomorrow = true;
                        }
                        allTickets.addAll(tomorrowList);
                    }
                    //已使用
                    beforeList = baseResult.data.before;
                    if (baseResult.data.before != null && beforeList != null && beforeList.size() > 0) {
                        beforeList.get(0).strDate = "已使用";
                        allTickets.addAll(beforeList);
                    }

                    // If all three groups are empty, the nothing state replaces the list.
                    if (allTickets.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        ticketAdapter.replaceAll(allTickets);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.showState(ListInitView.STATE_NOTHING);
                        emptyView.setNothingText("暂无卡券～");
                    }
                } else {
                    // A null or unsuccessful result shows the nothing state rather than the error
                    // state.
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
        // fragment whose views are in place.
        onLazyLoad();
        ready = true;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageCount = 1;
        loadTicketList();
    }
}
