/*
 * Lists the lottery cost options and the user's huludou balance, loading both in parallel from
 * onRefresh. A receiver, registered in onCreate and unregistered in onDestroy, marks the balance
 * stale whenever the finance-changed broadcast arrives, as the lottery screen sends after a win.
 * onResume then reloads only the account, leaving the options as loaded.
 */
package com.belnelin.huluz.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.MyDragView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.LotteryCostAdapter;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.entity.fina.AccountEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.GridDividerItemDecoration;
import com.belnelin.huluz.http.request.account.RGetLotteryChoiseRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.account.LotteryChoiseResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.AccountView;

public class LotteryCostActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TitleView titleView;
    private MyDragView dragView;
    private AccountView accountView;

    private RecyclerView recyclerView;
    private LotteryCostAdapter adapter;

    /**
     * Set by the receiver, then cleared and acted on in onResume, so several broadcasts cause a
     * single reload.
     */
    private boolean needRefresh;
    /**
     * Only flags the change. The reload waits for onResume, so no request is sent while this
     * screen is in the background.
     */
    private BroadcastReceiver financeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.belnelin.huluz.action_finance_changed")) {
                needRefresh = true;
            }
        }
    };

    private void loadChoices() {
        RGetLotteryChoiseRequest request = new RGetLotteryChoiseRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, LotteryChoiseResult.class) {
            @Override
            public void onFinish() {
                finishRefresh();
            }

            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(context, getString(R.string.snap_data_loading_failed));
            }

            @Override
            public void onResultReceived(BaseResult result) {
                LotteryChoiseResult r = (LotteryChoiseResult) result;
                // A successful result replaces the whole option list, so a refresh never
                // duplicates rows.
                if (r != null && r.isSuccess() && r.data != null) {
                    adapter.replaceAll(r.data);
                } else {
                    ToastUtil2.showNonEmptyMessage(context, getString(R.string.snap_data_load_failed));
                }
            }
        });
    }

    /**
     * A failed account load shows a balance of 0 instead of keeping the previous value.
     */
    private void loadAccount() {
        RequestHelper.loadAccount(getApplicationContext(), new RequestHelper.AccountListener() {
            @Override
            public void onFinish() {
                finishRefresh();
            }

            @Override
            public void onAccountLoaded(AccountEntity entity) {
                accountView.setDou(entity.huludou);
            }

            @Override
            public void onAccountFailed() {
                accountView.setDou(0L);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnelin.huluz.action_finance_changed");
        // Registered before the first load so that any broadcast during this activity's life is
        // noted. The matching unregister is in onDestroy.
        registerReceiver(financeReceiver, intentFilter);

        setContentView(R.layout.layout_lottery_choice);
        initViews();

        onRefresh();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(financeReceiver);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();
        dragView = (MyDragView) findViewById(R.id.drag_view);
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitle("选择场次");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // The floating drag view opens customer service.
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openCustomerService(activity);
            }
        });

        refreshLayout = ((SwipeRefreshLayout) findViewById(R.id.refresh_container));
        refreshLayout.setColorSchemeResources(R.color.app_pink, R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(this);
        adapter = new LotteryCostAdapter(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(this,
                LinearLayoutManager.HORIZONTAL, R.drawable.item_divider_white));
        adapter = new LotteryCostAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        accountView = (AccountView) findViewById(R.id.account_view);
        accountView.setShowLottery(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    @Override
    public void onRefresh() {
        // Two requests follow, and each calls finishRefresh from its onFinish.
        pendingRequests = 2;
        loadChoices();
        loadAccount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the account is reloaded here, while the options list stays as last loaded.
        if (needRefresh) {
            needRefresh = false;
            loadAccount();
        }
    }

}
