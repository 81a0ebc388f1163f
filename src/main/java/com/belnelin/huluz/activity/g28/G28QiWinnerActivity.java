/*
 * Shows the winners of one period, with qiId and type taken from the intent, along with a header
 * that describes that period. onRefresh resets paging to page 1 with 15 rows per page and sends
 * two independent requests. loadWinners fills the list and the winner count, and loadQiInfo fills
 * the title and the header views. Scrolling to the bottom loads the next page through loadWinners;
 * pageIndex is advanced before each such request and stepped back on failure. isLoading is set
 * only by loadWinners, and it keeps a second page request from starting while one is pending.
 */
package com.belnelin.huluz.activity.g28;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.game2.MyBetListAdapter;
import com.belnelin.huluz.callback.ScrollVisibilityListener;
import com.belnelin.huluz.entity.g28.G28QiInfoEntity;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.g28.RGetG28QiInfoRequest;
import com.belnelin.huluz.http.request.g28.RGetG28WinnerRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.g28.G28QiInfoResult;
import com.belnelin.huluz.http.result.g28.G28WinnerResult;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

public class G28QiWinnerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private int refreshMode;
    private boolean isLoading;
    private TitleView titleView;
    private RecyclerView recyclerView;
    private MyBetListAdapter adapter;
    private ListInitView listInitView;

    /**
     * Period id from the intent, defaulting to 0 when the extra is absent; both requests send it.
     */
    private int qiId;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qiId = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        type = getIntent().getIntExtra("com.belnelin.huluz.key_type", 1);
        setContentView(R.layout.activity_g28_qi_winner);
        initViews();
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.titleView);
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.recycler_view_4);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyBetListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new ScrollVisibilityListener(swipeRefreshLayout) {
            @Override
            public void onReachBottom() {
                // The next page is requested only when the adapter has not reached its end and no
                // winners request is pending. pageIndex moves ahead first so the request asks for
                // the new page, for example going from 2 to 3.
                if (!adapter.isReachedEnd() && !isLoading) {
                    pageIndex++;
                    loadWinners();
                }
            }
        });
        listInitView = (ListInitView) findViewById(R.id.listInitView);
        listInitView.setNothingText("还没有人中奖");
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listInitView.setState(ListInitView.STATE_LOADING);
                onRefresh();
            }
        });
        listInitView.setState(ListInitView.STATE_LOADING);
    }

    @Override
    public void onRefresh() {
        refreshMode = 2;
        // A refresh always restarts at page 1 with 15 rows per page, so any page request still
        // pending will find a different pageIndex when it returns.
        pageIndex = 1;
        pageSize = 15;
        loadWinners();
        loadQiInfo();
    }

    private void loadWinners() {
        isLoading = true;
        // requestPage records which page this call asked for, so the handlers can tell whether
        // pageIndex has moved on before the response arrived, for example because of a refresh.
        final int requestPage = pageIndex;
        HttpHelper.sendRequest(new RGetG28WinnerRequest(qiId, pageIndex, pageSize, type), new JsonResponseHandler(activity, G28WinnerResult.class) {
            @Override
            public void onFinish() {
                finishLoading();
                isLoading = false;
            }

            @Override
            public void onError() {
                // A failed first page shows the error view with its retry tap. A failed later page
                // steps pageIndex back so the next bottom reach asks for the same page again; for
                // example, page 3 fails and pageIndex returns to 2. The step back is skipped when
                // pageIndex no longer equals requestPage, since a refresh has already reset it.
                if (requestPage == 1) {
                    listInitView.setState(ListInitView.STATE_ERROR);
                } else if (requestPage == pageIndex) {
                    pageIndex--;
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                // Responses for a page that is no longer current are dropped, so rows from before
                // a refresh are not appended to the new list; for example, page 3 arrives after a
                // refresh has set pageIndex back to 1.
                if (requestPage != pageIndex) {
                    return;
                }
                G28WinnerResult cResult = (G28WinnerResult) result;
                if (cResult == null || !result.isSuccess()) {
                    if (requestPage == 1) {
                        listInitView.setState(ListInitView.STATE_ERROR);
                    } else {
                        pageIndex--;
                    }
                    return;
                }
                // Page 1 either replaces the list or shows the "no winners" empty state, and it
                // also writes the total winner count, for example 12 shown as "12人". Later pages
                // are appended.
                if (pageIndex == 1) {
                    if (cResult.data == null || cResult.data.size() == 0) {
                        listInitView.setState(ListInitView.STATE_EMPTY);
                    } else {
                        listInitView.hide();
                        adapter.setData(cResult.data, pageSize);
                    }
                    TextView winner_count_textView = (TextView) findViewById(R.id.winner_count_textView);
                    winner_count_textView.setText(cResult.count + "人");
                } else {
                    adapter.appendPage(cResult.data, pageSize);
                }
            }
        });
    }

    private void loadQiInfo() {
        // Header failures are silent: a failed or incomplete response leaves the title and header
        // views as they were and does not change the list's state. Unlike loadWinners, this
        // request leaves isLoading alone, so it never holds back paging.
        HttpHelper.sendRequest(new RGetG28QiInfoRequest(qiId, this.type), new JsonResponseHandler(activity, G28QiInfoResult.class) {
            @Override
            public void onFinish() {
                finishLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                G28QiInfoResult cResult = (G28QiInfoResult) result;
                if (cResult == null || !result.isSuccess() || cResult.data == null) return;
                G28QiInfoEntity qiInfo = cResult.data.bettingRate;
                if (qiInfo == null) return;
                titleView.setTitle(qiInfo.qi + "期中奖名单");
                TextView total_rewards_textView = (TextView) findViewById(R.id.total_rewards_textView);
                total_rewards_textView.setText(StringUtil.formatLongGrouped(qiInfo.betTotal));
                TextView qi_textView = (TextView) findViewById(R.id.qi_textView);
                qi_textView.setText("" + qiInfo.qi);
                TextView time_textView = (TextView) findViewById(R.id.time_textView);
                time_textView.setText(qiInfo.kTime);
                TextView num_textView = (TextView) findViewById(R.id.num_textView);
                // The three drawn numbers are joined as, for example, "3+5+7=", and sumn goes into
                // its own view next to it.
                num_textView.setText("" + qiInfo.num1 + "+" + qiInfo.num2 + "+" + qiInfo.num3 + "=");
                TextView result_textView = (TextView) findViewById(R.id.result_textView);
                result_textView.setText("" + qiInfo.sumn);

                TaskDialogHelper.getInstance().setModelImage(context, (ImageView) findViewById(R.id.model_img), type);
            }
        });
    }
}
