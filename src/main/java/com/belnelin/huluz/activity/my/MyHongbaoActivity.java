/*
 * Shows the user's red packets in a paged, pull-to-refresh list and lets them claim one packet or
 * all of them at once. onRefresh resets page to 1 and calls loadHongbaoList, and reaching the
 * bottom of the list raises page and calls it again. page and isLoading are therefore state shared
 * by scrolling, refreshing and the response handlers. A page 1 response replaces the adapter's
 * data or switches listInitView to its empty or error state, and later pages are appended.
 * Claiming one packet updates just that row, while claiming all reloads the list from page 1.
 */
package com.belnelin.huluz.activity.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.HongbaoAdapter;
import com.belnelin.huluz.entity.fina.HongbaoEntity;
import com.belnelin.huluz.callback.ScrollVisibilityListener;
import com.belnelin.huluz.http.request.my.RGetHongbaoAllRequest;
import com.belnelin.huluz.http.request.my.RGetHongbaoListRequest;
import com.belnelin.huluz.http.request.my.RGetHongbaoOneRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.account.HongbaoListResult;
import com.belnelin.huluz.http.result.account.HongbaoOpenResult;
import com.belnelin.huluz.manager.GridDividerItemDecoration;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

import java.util.List;

/**
 * 我的红包
 */
public class MyHongbaoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private RecyclerView recyclerView;
    private HongbaoAdapter hongbaoAdapter;
    private ListInitView listInitView;
    /**
     * 1-based page currently requested. onRefresh sets it to 1 and onReachBottom raises it. A
     * failed later page lowers it again, so the same page is asked for on the next bottom reach.
     */
    private int page;
    /**
     * True from the start of loadHongbaoList until its onFinish. onReachBottom checks it, so only
     * one next-page request is sent while the user keeps scrolling.
     */
    private boolean isLoading;

    /**
     * 红包列表
     */
    private void loadHongbaoList() {
        isLoading = true;

        // Captures the page this request is for, so the callbacks can tell it apart from a newer
        // request started by a refresh or a scroll before this one answers.
        final int requestPage = page;
        RGetHongbaoListRequest rRequest = new RGetHongbaoListRequest(page, pageSize);
        HttpHelper.sendRequest(rRequest, new JsonResponseHandler(context, HongbaoListResult.class) {
            @Override
            public void onFinish() {
                finishRefresh();
                isLoading = false;
            }

            @Override
            public void onResultReceived(BaseResult baseResult) {
                // Drops a stale response. For example, page 3 may still be loading when the user
                // pulls to refresh and page becomes 1, and applying it would append page 3 rows to
                // the fresh list. Because of this return, the branches below run only while
                // requestPage equals page.
                if (requestPage != page) {
                    return;
                }
                HongbaoListResult result = (HongbaoListResult) baseResult;
                if (result != null && result.isSuccess()) {
                    // Page 1 replaces the whole list, and an empty first page shows the empty
                    // placeholder instead of a blank list.
                    if (page == 1) {
                        List<HongbaoEntity> hongbaoEntities = result.data;
                        if (hongbaoEntities != null && hongbaoEntities.size() != 0) {
                            listInitView.hide();
                            hongbaoAdapter.setData(result.data, pageSize);
                        } else {
                            listInitView.setState(ListInitView.STATE_EMPTY);
                        }
                    } else {
                        // Pages after the first are added behind the rows already shown.
                        hongbaoAdapter.appendPage(result.data, pageSize);
                    }
                } else if (requestPage == 1) {
                    // Both a null result and an unsuccessful one show the error placeholder on
                    // the first page. A failed later page keeps the list and steps page back.
                    listInitView.setState(ListInitView.STATE_ERROR);
                } else {
                    page--;
                }
            }

            @Override
            public void onError() {
                // A network failure on page 1 shows the error placeholder, whose click starts a
                // refresh. For a later page, page is stepped back only if no newer request has
                // moved it. For example, if page 3 fails while page is still 3, page drops to 2,
                // so the next bottom reach asks for page 3 again.
                if (requestPage == 1) {
                    listInitView.setState(ListInitView.STATE_ERROR);
                } else if (requestPage == page) {
                    page--;
                }
            }
        });
    }

    /**
     * 一键领取红包
     */
    private void openAllHongbao() {
        // The loading indicator is dismissed in onFinish whether the claim succeeded or failed.
        showLoading(context);

        RGetHongbaoAllRequest request = new RGetHongbaoAllRequest(0);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, HongbaoOpenResult.class) {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, getString(R.string.toast_network_errer));
            }

            @Override
            public void onResultReceived(BaseResult baseResult) {
                HongbaoOpenResult result = (HongbaoOpenResult) baseResult;
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtil2.showNonEmptyMessage(context, "领取成功");
                        // After everything is claimed, the whole list is reloaded from page 1
                        // rather than patched row by row.
                        onRefresh();
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, result.msg);
                    }
                } else {
                    // A null result gets the generic operation-error text, while an unsuccessful
                    // one shows the server's own message.
                    ToastUtil2.showNonEmptyMessage(context, getString(R.string.toast_operation_errer));
                }
            }
        });
    }

    /**
     * 开启红包
     */
    private void openHongbao(final HongbaoEntity entity) {
        showLoading(context);

        RGetHongbaoOneRequest request = new RGetHongbaoOneRequest(entity.hongbaoId);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, HongbaoOpenResult.class) {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, getString(R.string.toast_network_errer));
            }

            @Override
            public void onResultReceived(BaseResult baseResult) {
                HongbaoOpenResult result = (HongbaoOpenResult) baseResult;
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtil2.showNonEmptyMessage(context, "领取成功");
                        // Only the claimed entity changes. Its status is set to 1 and the adapter
                        // is asked to refresh that one item, so the loaded pages stay as they are.
                        entity.status = 1;
                        hongbaoAdapter.refreshItem(entity);
                    } else {
                        ToastUtil2.showNonEmptyMessage(context, result.msg);
                    }
                } else {
                    ToastUtil2.showNonEmptyMessage(context, getString(R.string.toast_operation_errer));
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("我的红包");
        titleView.setListener(new TitleView.OnBackClickListener() {

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        titleView.setRight("一键领取", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAllHongbao();
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue_2fc2f1, R.color.green_main);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, R.drawable.shape_recycler_divider_h));
        // Each row's claim action is routed to openHongbao with that row's entity.
        hongbaoAdapter = new HongbaoAdapter(this, new HongbaoAdapter.HongbaoReceiveListener() {
            @Override
            public void onReceive(HongbaoEntity entity) {
                openHongbao(entity);
            }
        });
        recyclerView.setAdapter(hongbaoAdapter);
        recyclerView.setOnScrollListener(new ScrollVisibilityListener() {
            @Override
            public void onReachBottom() {
                // The next page loads only when the adapter has not reached the end and no request
                // is in flight. page is raised before the call because loadHongbaoList reads it.
                if (!hongbaoAdapter.isReachedEnd() && !isLoading) {
                    page++;
                    loadHongbaoList();
                }
            }
        });
        listInitView = (ListInitView) findViewById(R.id.list_init_view);
        listInitView.setNothingText("你还没有收到红包");
        listInitView.setNothingClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error placeholder shows the loading state first, then reloads
                // from page 1.
                listInitView.setState(ListInitView.STATE_LOADING);
                onRefresh();
            }
        });
        // The placeholder starts in its loading state until the first page answers.
        listInitView.setState(ListInitView.STATE_LOADING);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_hongbao);
        // Views and the adapter must exist before onRefresh, because the response handlers use
        // listInitView and hongbaoAdapter.
        initViews();
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Both counters are reset to the first page before loading. A response for an older page
        // that arrives afterwards is ignored by the requestPage check.
        pageIndex = 1;
        page = 1;
        loadHongbaoList();
    }
}
