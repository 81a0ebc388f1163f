/*
 * Shows the details of one VIP plan that the launching screen passes in the intent, and opens the
 * pay dialog for it. The plan is read in onCreate before initViews, because the title, the bar
 * colours and the grid all come from it. A refresh makes no request: showVipInfo only redraws the
 * same plan. A finance-changed broadcast sets a flag, and onResume then redraws the plan.
 */
package com.belnelin.huluz.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.VipInAdapter;
import com.belnelin.huluz.entity.my.VipEntity;

/**
 * VIP详情页
 *
 *
 */
public class VipDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TitleView titleView;
    private int mPageType, mPage;
    private RecyclerView recyclerView;
    /**
     * Set once from the launch intent and never replaced; the same object goes on to
     * DialogPayActivity.
     */
    private VipEntity vipEntity;
    private VipInAdapter vipPermissionAdapter;

    /**
     * Registered in onCreate and unregistered in onDestroy. It only sets a flag, so the redraw
     * waits until the screen is next resumed.
     */
    private BroadcastReceiver financeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.huluz.action_finance_changed")) {
                financeChanged = true;
            }
        }

    };
    private boolean financeChanged;

    /**
     * Fills the permission grid, then the price (formatFloatGrouped with 2, followed by the yuan
     * unit) and the day count (followed by the day unit). Last, it ends the swipe-refresh spinner
     * that onRefresh may have started.
     */
    private void showVipInfo() {
        vipPermissionAdapter.setDataWithFlag(vipEntity.permissions, true);
        ((TextView) findViewById(R.id.tv_price)).setText(StringUtil.formatFloatGrouped(vipEntity.price, 2) + " 元");
        ((TextView) findViewById(R.id.tv_days)).setText(vipEntity.days + " 天");
        this.stopRefreshing();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TitleView) findViewById(R.id.titleView);
        titleView.setTitle(vipEntity.name);
        titleView.setListener(new TitleView.OnBackClickListener() {

            @Override
            public void onBackClick() {
                onBackPressed();
            }

        });
        // colorEnd must be a colour string that Color.parseColor accepts; otherwise parseColor
        // throws and the screen fails in initViews.
        titleView.setDrak(Color.parseColor(vipEntity.colorEnd));
        refreshLayout = ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout));
        refreshLayout.setColorSchemeResources(R.color.color_main, R.color.color_themeB);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Three columns, and scrolling is switched off in both directions, so the grid itself
        // never scrolls.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }


            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);

        vipPermissionAdapter = new VipInAdapter(this);
        recyclerView.setAdapter(vipPermissionAdapter);

        // The activity is its own click listener; the tap is handled in onClick below.
        findViewById(com.iBookStar.R.id.tv_btn).setOnClickListener(this);
        // This runs after the ImmersionBar call in onCreate, so its status-bar colour (the plan's
        // colorEnd) is the one set last.
        ImmersionBar.with(mActivity).reset()
                .statusBarColor(vipEntity.colorEnd, vipEntity.colorEnd, 1.0f)
                .statusBarDarkFont(false, 0.5f)
                .fitsSystemWindows(true)
                .fullScreen(true)
                .init();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Passes the same plan, under the same extra key this screen was opened with, to the pay
        // dialog.
        if (view.getId() == com.iBookStar.R.id.tv_btn) {
            Intent intent = new Intent(mContext, DialogPayActivity.class);
            intent.putExtra("com.belnelin.huluz.key_data", vipEntity);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vipEntity = (VipEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        ImmersionBar.with(this).reset()
                .titleBar(R.id.titleView)
                .statusBarDarkFont(false, 0.5f)
                .flymeOSStatusBarFontColor(R.color.white)
                .fullScreen(true)
                .init();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.huluz.action_finance_changed");
        // Must be paired with unregisterReceiver in onDestroy; registering it again without that
        // would leak the receiver.
        this.registerReceiver(financeReceiver, filter);

        // The layout must be set before initViews looks up views, and initViews must run before
        // onRefresh, which uses the adapter it creates.
        setContentView(R.layout.activity_vip_detail);
        this.initViews();
        this.onRefresh();
    }

    @Override
    protected void onDestroy() {
        this.unregisterReceiver(financeReceiver);
        super.onDestroy();
    }

    /**
     * Called for the first draw, for a swipe, and from onResume after a finance change.
     */
    @Override
    public void onRefresh() {
        mPageType = 1;
        mPage = 1;
        showVipInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (financeChanged) {
            this.onRefresh();
        }
    }
}
