/*
 * Shows the reward history in a pull-to-refresh list paged by the page counter pendingRequests and
 * pageSize. A refresh first fetches the invite summary for its total income, then loads page 1 of
 * rewards from that request's onFinish. Page 1 gets a leading header row of type 8 carrying
 * totalIncome, an empty or failed first page shows that header over a placeholder row of type 9,
 * and pages reached by scrolling are appended.
 */
package com.belnelin.huluz.activity.disciple;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.adapter.disciple.TotalRewardAdapter;
import com.belnelin.huluz.callback.ScrollVisibilityListener;
import com.belnelin.huluz.entity.disciple.TotalRewardEntity;
import com.belnelin.huluz.http.request.disciple.TotalRewardRequest;
import com.belnelin.huluz.http.request.invite.RGetInviteRecomRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.disciple.TotalRewardResult;
import com.belnelin.huluz.http.result.invite.InviteRecomResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 总奖励
 */
public class TotalRewardFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private TotalRewardAdapter adapter;

    /**
     * Used only by showPlaceholder; a successful first page goes to the adapter as the response
     * list itself.
     */
    private List<TotalRewardEntity> rewards = new ArrayList<>();

    /**
     * Set from incomeAll; it keeps its previous value when the summary request fails.
     */
    private float totalIncome;          // 总奖励

    /**
     * 加载奖励
     */
    private void loadRewards() {
        HttpHelper.sendRequest(new TotalRewardRequest(pendingRequests, pageSize), new JsonResponseHandler(activity, TotalRewardResult.class) {
            @Override
            public void onError() {
                super.onError();
                // A failed first page shows the placeholder; a failed later page rolls the counter
                // back so the next bottom reach asks for the same page again.
                if (pendingRequests == 1) {
                    showPlaceholder();
                } else {
                    pendingRequests--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                TotalRewardResult rewardResult = (TotalRewardResult) result;
                if (rewardResult != null && rewardResult.isSuccess()) {
                    if (pendingRequests == 1) {
                        if (rewardResult.data != null && rewardResult.data.size() != 0) {
                            // The header row is inserted at index 0 of the response list before
                            // the list is handed over whole.
                            rewardResult.data.add(0, new TotalRewardEntity("", totalIncome, 0, 8));
                            adapter.setData(rewardResult.data, pageSize);
                        } else {
                            showPlaceholder();
                        }
                    } else {
                        // Later pages are appended without a header row.
                        adapter.appendPage(rewardResult.data, pageSize);
                    }
                } else {
                    if (pendingRequests == 1) {
                        showPlaceholder();
                    } else {
                        pendingRequests--;
                    }
                }
            }
        });
    }

    private void loadInviteRecom() {
        HttpHelper.sendRequest(new RGetInviteRecomRequest(), new JsonResponseHandler(activity, InviteRecomResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh();
                // Chained from onFinish so totalIncome is settled before the header row is built.
                loadRewards();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                InviteRecomResult recomResult = (InviteRecomResult) result;
                if (recomResult != null && recomResult.success && recomResult.data != null) {
                    totalIncome = recomResult.data.incomeAll;
                }
            }
        });
    }

    /**
     * 显示占位符
     */
    private void showPlaceholder() {
        rewards.clear();
        rewards.add(0, new TotalRewardEntity("", totalIncome, 0, 8));
        rewards.add(1, new TotalRewardEntity("", 0, 0, 9));
        adapter.setData(rewards, pageSize);

        // Also stops the refresh spinner directly.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // Uses rootView set in onCreateView, so this must run after the view is created.
        swipeRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new TotalRewardAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Bottom reach loads the next page unless the adapter reports the end or a request is
        // running; the counter is raised before the call so the request asks for that page.
        recyclerView.setOnScrollListener(new ScrollVisibilityListener(swipeRefreshLayout) {
            @Override
            public void onReachBottom() {
                if (!adapter.isReachedEnd() && !requesting) {
                    pendingRequests++;
                    loadRewards();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_total_reward, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and adapter are set up before the first refresh, which needs them.
        onLazyLoad();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1; loadingCount is 2, matching the two requests a refresh chains.
        loadingCount = 2;
        pendingRequests = 1;

        loadInviteRecom();
    }
}
