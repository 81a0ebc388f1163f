/*
 * Shows the detail of one bet passed in through the intent, refreshed with the current per-number
 * rates for its period. onCreate reads the bet and the type, builds the views, then calls
 * onRefresh. The pull-to-refresh gesture and the error view's retry tap also reach onRefresh. Each
 * refresh sends one period-info request for the bet's qiId and type. On success the returned rates
 * are written into the bet's own list and the adapter is given that list again, while listInitView
 * moves from loading to error or is hidden.
 */
package com.belnelin.huluz.activity.g28;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.game2.BetNumDetailAdapter;
import com.belnelin.huluz.entity.g28.G28MyBetEntity;
import com.belnelin.huluz.entity.g28.G28QiInfoEntity;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.g28.RGetG28QiInfoRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.g28.G28QiInfoResult;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

public class G28MyListDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private int refreshMode;
    private boolean isLoading;
    private TitleView titleView;
    private RecyclerView recyclerView;
    private BetNumDetailAdapter adapter;
    private ListInitView listInitView;

    /**
     * The bet being shown; its list is the adapter's data and is updated in place by each
     * successful load.
     */
    private G28MyBetEntity bet;
    /**
     * Game type from the intent, defaulting to 1; it goes both to the adapter and into every
     * period-info request.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bet extra is required: initViews passes it to the adapter and every load reads its
        // qiId, so a missing extra fails on first use. The type extra falls back to 1.
        bet = (G28MyBetEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        type = getIntent().getIntExtra("com.belnelin.huluz.key_type", 1);
        setContentView(R.layout.activity_g28_my_list_detail);
        // initViews must run before onRefresh, because the response handlers use the adapter and
        // listInitView it creates.
        initViews();
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.titleView);
        titleView.setTitle("我的投注");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same bet object whose list loadQiInfo later rewrites, and it is
        // filled only from the success path through replaceAll.
        adapter = new BetNumDetailAdapter(this, bet,type);
        recyclerView.setAdapter(adapter);

        listInitView = (ListInitView) findViewById(R.id.listInitView);
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry tap puts the view back into the loading state before refreshing, so a
                // second failure can switch it to error again.
                listInitView.setState(ListInitView.STATE_LOADING);
                onRefresh();
            }
        });
        // The list starts in the loading state; the first onRefresh from onCreate then moves it to
        // error or hides it.
        listInitView.setState(ListInitView.STATE_LOADING);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    @Override
    public void onRefresh() {
        refreshMode = 1;
        loadQiInfo();
    }

    private void loadQiInfo() {
        isLoading = true;
        HttpHelper.sendRequest(new RGetG28QiInfoRequest(bet.qiId, this.type), new JsonResponseHandler(activity, G28QiInfoResult.class) {
            @Override
            public void onFinish() {
                finishLoading();
                isLoading = false;
            }
            @Override
            public void onError() {
                listInitView.setState(ListInitView.STATE_ERROR);
            }
            @Override
            public void onResultReceived(BaseResult result) {
                G28QiInfoResult cResult = (G28QiInfoResult) result;
                // A null result, a result not marked as success, or missing data all count as
                // failure, so the error view with its retry tap is shown and the list is left
                // untouched.
                if (cResult == null || !result.isSuccess() || cResult.data == null) {
                    listInitView.setState(ListInitView.STATE_ERROR);
                    return;
                }

                // When bettingRate is present, entry i of the bet's list takes n{i}rate, so the
                // list must hold at least 28 entries, positions 0 to 27; for example entry 14 gets
                // n14rate. When bettingRate is null, the rates already in the bet are kept and the
                // list is still shown.
                if (cResult.data.bettingRate != null) {
                    G28QiInfoEntity qiInfo = cResult.data.bettingRate;
                    bet.getList().get(0).rate = qiInfo.n0rate;
                    bet.getList().get(1).rate = qiInfo.n1rate;
                    bet.getList().get(2).rate = qiInfo.n2rate;
                    bet.getList().get(3).rate = qiInfo.n3rate;
                    bet.getList().get(4).rate = qiInfo.n4rate;
                    bet.getList().get(5).rate = qiInfo.n5rate;
                    bet.getList().get(6).rate = qiInfo.n6rate;
                    bet.getList().get(7).rate = qiInfo.n7rate;
                    bet.getList().get(8).rate = qiInfo.n8rate;
                    bet.getList().get(9).rate = qiInfo.n9rate;
                    bet.getList().get(10).rate = qiInfo.n10rate;
                    bet.getList().get(11).rate = qiInfo.n11rate;
                    bet.getList().get(12).rate = qiInfo.n12rate;
                    bet.getList().get(13).rate = qiInfo.n13rate;
                    bet.getList().get(14).rate = qiInfo.n14rate;
                    bet.getList().get(15).rate = qiInfo.n15rate;
                    bet.getList().get(16).rate = qiInfo.n16rate;
                    bet.getList().get(17).rate = qiInfo.n17rate;
                    bet.getList().get(18).rate = qiInfo.n18rate;
                    bet.getList().get(19).rate = qiInfo.n19rate;
                    bet.getList().get(20).rate = qiInfo.n20rate;
                    bet.getList().get(21).rate = qiInfo.n21rate;
                    bet.getList().get(22).rate = qiInfo.n22rate;
                    bet.getList().get(23).rate = qiInfo.n23rate;
                    bet.getList().get(24).rate = qiInfo.n24rate;
                    bet.getList().get(25).rate = qiInfo.n25rate;
                    bet.getList().get(26).rate = qiInfo.n26rate;
                    bet.getList().get(27).rate = qiInfo.n27rate;
                }
                // The whole list is handed to the adapter again, so the rows redraw with whatever
                // rates the bet now holds.
                listInitView.hide();
                adapter.replaceAll(bet.getList());
            }
        });
    }
}
