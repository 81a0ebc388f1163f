/*
 * Shows the user's own VIP level together with the list of VIP plans on offer. onCreate registers
 * a finance-changed receiver, builds the views, shows the cached user profile and calls onRefresh.
 * onRefresh sends two separate requests: one for the plan list and one for the user's current
 * level. The results of each are handled in their own callbacks. A swipe, the retry tap on the
 * error view, or a resume after a finance broadcast all run onRefresh again.
 */
package com.belnelin.huluz.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.VipAdapter;
import com.belnelin.huluz.entity.my.MyVipEntity;
import com.belnelin.huluz.entity.my.UserEntity;
import com.belnelin.huluz.entity.my.VipEntity;
import com.belnelin.huluz.http.request.my.RGetMyVipRequest;
import com.belnelin.huluz.http.request.my.RGetVipListRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.my.MyVipResult;
import com.belnelin.huluz.http.result.my.VipListResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.ListInitView;

import java.util.List;

/**
 * 列表页
 *
 *
 */
public class VipListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TitleView titleView;
    private int mPageType, mPage;
    /**
     * Set when the list request starts. It is cleared by whichever of the two requests finishes
     * first, because both onFinish callbacks reset it.
     */
    private boolean mLoading;
    private ListInitView listInitView;
    private RecyclerView recyclerView;
    private VipAdapter vipListAdapter;

    /**
     * Only raises financeChanged; onResume does the reload.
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
     * Fills the plan list and drives the status view. A missing or unsuccessful result shows the
     * error state, an empty list shows the empty state, and only a non-empty list hides the status
     * view and replaces the adapter data.
     */
    private void loadVipList() {
        mLoading = true;
        RGetVipListRequest request = new RGetVipListRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(mContext, VipListResult.class) {

            @Override
            public void onResultReceived(BaseResult result) {
                VipListResult vipListResult = (VipListResult) result;
                if (vipListResult == null || !vipListResult.isSuccess()) {
                    listInitView.setStatus(ListInitView.STATUS_ERROR);
                    return;
                }
                List<VipEntity> partnerEntityList = vipListResult.data;
                if (partnerEntityList == null || partnerEntityList.size() == 0) {
                    listInitView.setStatus(ListInitView.STATUS_EMPTY);
                    return;
                }
                listInitView.hide();
                vipListAdapter.setDataWithFlag(vipListResult.data, true);
            }

            @Override
            public void onError() {
                listInitView.setStatus(ListInitView.STATUS_ERROR);
            }

            // Runs after the request whether it succeeded or failed, so the spinner stops in
            // either case.
            @Override
            public void onFinish() {
                stopRefreshing();
                mLoading = false;
            }

        });
    }

    /**
     * Updates only the level label. A failed or missing result leaves the label unchanged.
     */
    private void loadMyVip() {
        RGetMyVipRequest request = new RGetMyVipRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(mContext, MyVipResult.class) {

            @Override
            public void onResultReceived(BaseResult result) {
                MyVipResult myVipResult = (MyVipResult) result;
                if (myVipResult == null || !myVipResult.isSuccess()) {
                    return;
                }
                TextView tv_collection = findViewById(R.id.tv_level);
                MyVipEntity myVipEntity = myVipResult.data;
                // A successful reply with no data means the user has no VIP, so the label shows
                // the "not activated" text instead of a level name.
                if (myVipEntity == null) {
                    tv_collection.setText("未开通VIP");
                } else {
                    tv_collection.setText(myVipEntity.name);
                }
            }

            // Because both requests call this, the refresh spinner stops as soon as the first of
            // the two replies arrives.
            @Override
            public void onFinish() {
                stopRefreshing();
                mLoading = false;
            }

        });
    }

    /**
     * Reads the profile already held by the application object and makes no network request. For
     * example, user 42 is shown as the ID label followed by 42.
     */
    private void showUserInfo() {
        UserEntity userEntity = mApp.getUserInfo();
        SimpleDraweeView draweeView = (SimpleDraweeView) findViewById(R.id.iv_icon);
        ImageLoader2.load(draweeView, Uri.parse(userEntity.faceUrl));
        ((TextView) findViewById(R.id.tv_name)).setText(userEntity.nickName);
        ((TextView) findViewById(R.id.tv_id)).setText("用户ID: " + userEntity.userId);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TitleView) findViewById(R.id.titleView);
        titleView.setTitle("我的VIP");
        titleView.setListener(new TitleView.OnBackClickListener() {

            @Override
            public void onBackClick() {
                onBackPressed();
            }

        });
        // Unlike the detail screen, the title colour here is fixed rather than taken from a plan.
        titleView.setDrak(Color.parseColor("#4A4C5B"));
        refreshLayout = ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout));
        refreshLayout.setColorSchemeResources(R.color.color_main, R.color.color_themeB);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        vipListAdapter = new VipAdapter(this);
        recyclerView.setAdapter(vipListAdapter);

        listInitView = (ListInitView) findViewById(R.id.listInitView);
        // A retry puts the view back into loading and runs a full refresh, which resends both
        // requests.
        listInitView.setErrClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listInitView.setStatus(ListInitView.STATUS_LOADING);
                VipListActivity.this.onRefresh();
            }

        });
        // Starts in the loading state, so the first onRefresh shows a spinner until loadVipList
        // sets the error or empty state or hides the view.
        listInitView.setStatus(ListInitView.STATUS_LOADING);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.huluz.action_finance_changed");
        this.registerReceiver(financeReceiver, filter);

        // Views must exist before showUserInfo and onRefresh write into them.
        setContentView(R.layout.activity_vip_list);
        this.initViews();
        this.showUserInfo();
        this.onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate.
        this.unregisterReceiver(financeReceiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        mPageType = 2;
        mPage = 1;
        // The two requests run side by side, and neither waits for the other.
        loadVipList();
        loadMyVip();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (financeChanged) {
            this.onRefresh();
        }
    }
}
