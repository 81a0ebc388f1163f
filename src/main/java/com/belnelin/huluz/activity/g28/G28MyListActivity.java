/*
 * Shows the user's bet records for one gameType as a paged list, along with month, week and day
 * totals. onRefresh resets to page 1 and starts loadList and loadStatis side by side. Reaching the
 * bottom of the list asks for the next page, but only while no load is running and the adapter has
 * not reached the end. page, isLoading and each request's captured page number keep late answers
 * for old pages out of the list. ListInitView covers the list with loading, empty or error states;
 * its empty-state button closes the screen and its error-state button retries.
 */
package com.belnelin.huluz.activity.g28;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.game2.BetRecordAdapter;
import com.belnelin.huluz.callback.ScrollVisibilityListener;
import com.belnelin.huluz.entity.g28.G28MyStatisEntity;
import com.belnelin.huluz.http.request.g28.RGetG28MyListRequest;
import com.belnelin.huluz.http.request.g28.RGetG28MyStatisRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.g28.G28MyListResult;
import com.belnelin.huluz.http.result.g28.G28MyStatisResult;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

public class G28MyListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private ListInitView listInitView;
    private int gameType;
    private RecyclerView listRecyclerView;
    private BetRecordAdapter listAdapter;
    private TextView monthText;
    private TextView weekText;
    private TextView dayText;
    /**
     * Set to true when loadList starts and back to false in its onFinish, so a second next-page
     * request cannot start while one is still running.
     */
    private boolean isLoading;
    /**
     * page starts at 1 on every refresh and is raised by one before each next-page load.
     */
    private int page, tabType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameType = getIntent().getIntExtra("com.belnelin.huluz.key_type", 1);
        setContentView(R.layout.activity_g_my);
        initViews();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TitleView) findViewById(R.id.title_bar);
        titleView.setTitle("我的投注");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.theme, R.color.theme2);
        swipeRefreshLayout.setOnRefreshListener(this);

        listRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listRecyclerView.setLayoutManager(linearLayoutManager);
        listAdapter = new BetRecordAdapter(this, gameType);
        listRecyclerView.setAdapter(listAdapter);
        listRecyclerView.setOnScrollListener(new ScrollVisibilityListener() {

            @Override
            public void onReachBottom() {
                // page is raised before loadList runs, and loadList captures the new value as
                // requestPage.
                if (!listAdapter.isReachedEnd() && !isLoading) {
                    ++page;
                    loadList();
                }
            }
        });

        listInitView = (ListInitView) findViewById(R.id.iv_init);
        listInitView.setNothingText("您还没有投注记录\n立即开始");
        // The empty state's button closes this screen. The error state's button below shows
        // loading again and runs a full refresh.
        listInitView.setNothingClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listInitView.showState(ListInitView.LOADING);
                onRefresh();
            }
        });
        listInitView.showState(ListInitView.LOADING);

        monthText = (TextView) findViewById(R.id.tv_month);
        weekText = (TextView) findViewById(R.id.tv_week);
        dayText = (TextView) findViewById(R.id.tv_day);
        TaskDialogHelper.getInstance().setDinTypeface(context, monthText);
        TaskDialogHelper.getInstance().setDinTypeface(context, weekText);
        TaskDialogHelper.getInstance().setDinTypeface(context, dayText);
    }

    @Override
    public void onRefresh() {
        tabType = 2;
        page = 1;
        loadList();
        loadStatis();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    private void loadList() {
        isLoading = true;
        // Holds the page number this request was sent for. The handlers compare it with the
        // current page, so an answer that arrives after a refresh reset or a newer page request is
        // ignored. For example, a page-3 answer that comes back after onRefresh has set page to 1
        // is dropped.
        final int requestPage = page;
        HttpHelper.sendRequest(new RGetG28MyListRequest(gameType, page, pageSize), new JsonResponseHandler(context, G28MyListResult.class) {

            @Override
            public void onFailure() {
                if (requestPage == 1) {
                    listInitView.showState(ListInitView.ERROR);
                } else if (requestPage == page) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                stopRefreshing();
                isLoading = false;
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                G28MyListResult result = (G28MyListResult) baseResult;
                if (requestPage != page) {
                    return;
                }
                if (result != null && result.isSuccess() && result.data != null) {
                    // The first page replaces the adapter's data, or switches to the empty state
                    // when it has no rows; later pages are appended.
                    if (requestPage == 1) {
                        if (result.data.size() > 0) {
                            listInitView.hide();
                            listAdapter.setData(result.data, pageSize);
                        } else {
                            listInitView.showState(ListInitView.EMPTY);
                        }
                    } else {
                        listAdapter.appendPage(result.data, pageSize);
                    }
                } else if (requestPage == 1) {
                    // A failed first page switches the view to the error state. A failed later
                    // page keeps the list and steps page back, so it is asked for again.
                    listInitView.showState(ListInitView.ERROR);
                } else {
                    page--;
                }
            }
        });
    }

    private void loadStatis() {
        HttpHelper.sendRequest(new RGetG28MyStatisRequest(gameType), new JsonResponseHandler(context, G28MyStatisResult.class) {

            @Override
            public void onFinish() {
                stopRefreshing();
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                // Each total is shown with a leading "+" in orange2 when it is above zero, and
                // unchanged in c30 otherwise; for example, a dayNum of 0 gets no plus sign. A
                // failed or empty result leaves the previous text and shows no toast.
                G28MyStatisResult statisResult = (G28MyStatisResult) baseResult;
                if (statisResult != null && statisResult.isSuccess()) {
                    G28MyStatisEntity data = statisResult.data;
                    if (data != null) {
                        if (data.monthNum > 0) {
                            monthText.setText("+" + StringUtil.formatLongGrouped(data.monthNum));
                            monthText.setTextColor(getResources().getColor(R.color.orange2));
                        } else {
                            monthText.setText(StringUtil.formatLongGrouped(data.monthNum));
                            monthText.setTextColor(getResources().getColor(R.color.c30));
                        }

                        if (data.weekNum > 0) {
                            weekText.setText("+" + StringUtil.formatLongGrouped(data.weekNum));
                            weekText.setTextColor(getResources().getColor(R.color.orange2));
                        } else {
                            weekText.setText(StringUtil.formatLongGrouped(data.weekNum));
                            weekText.setTextColor(getResources().getColor(R.color.c30));
                        }

                        if (data.dayNum > 0) {
                            dayText.setText("+" + StringUtil.formatLongGrouped(data.dayNum));
                            dayText.setTextColor(getResources().getColor(R.color.orange2));
                        } else {
                            dayText.setText(StringUtil.formatLongGrouped(data.dayNum));
                            dayText.setTextColor(getResources().getColor(R.color.c30));
                        }
                    }
                }
            }
        });
    }
}
