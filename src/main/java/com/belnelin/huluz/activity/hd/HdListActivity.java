/*
 * Shows a two-tab screen for the team red-packet event: a header with a people count and a money
 * total, and a pager holding HdMyFragment and HdSortFragment. onCreate builds the views, marks tab
 * 0 and calls onRefresh. onRefresh starts the header count request and a data request, and tells
 * each fragment that reports ready to reload. pendingRequests and finishRefresh, from the base
 * class, tie the two requests to the end of the pull-to-refresh. A result with code 16451 reloads
 * HdMyFragment.
 */
package com.belnelin.huluz.activity.hd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.accs.AccsClientConfig;
import com.xianwan.sdklibrary.util.StatusBarUtil;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.entity.hd.HdNumEntity;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.hd.RGetHdDataRequest;
import com.belnelin.huluz.http.request.hd.RGetHdNumRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.hd.HdMyResult;
import com.belnelin.huluz.http.result.hd.HdNumResult;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;

/**
 * 活动列表
 */

public class HdListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * True from the start of getData until its onAFinish.
     */
    private boolean mLoadingData;

    private TitleView mTitleView;
    private LinearLayout mLlTabs;
    private ViewPager mVpData;
    private MyPageAdapter mMyPageAdapter;

    /**
     * Created once in initViews and also stored in fragments, so the pager and the refresh calls
     * work on the same instances.
     */
    private HdMyFragment mHdMyFragment;
    private HdSortFragment mHdSortFragment;

    /**
     * Filled by getNum with the count followed by "人".
     */
    private TextView mTvPeple;
    /**
     * Filled by getNum with the formatted amount followed by "元".
     */
    private TextView mTvMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_list);
        initViews();
        // The pager does not report its starting page through onPageSelected, so tab 0 is marked
        // selected here by hand. This needs mLlTabs, so it must run after initViews.
        afterViewPagerChanged(0);
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        StatusBarUtil.darkMode(this, false);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefreshLayout.setOnRefreshListener(this);
        mTitleView = (TitleView) findViewById(R.id.v_title);
        mTitleView.setTitle("三人组队拆红包");
        mTitleView.setDrak(getResources().getColor(R.color.hd_blue));
        mTitleView.setTransStyle();
        mTitleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                HdListActivity.this.onBackPressed();
            }
        });

        mLlTabs = (LinearLayout) findViewById(R.id.ll_tabs);
        // Child i of ll_tabs maps to pager page i. mVpData is assigned further down, but clicks
        // can only arrive after initViews has returned.
        for (int i = 0; i < mLlTabs.getChildCount(); i++) {
            final int tabIndex = i;
            mLlTabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVpData.setCurrentItem(tabIndex);
                }
            });
        }

        mHdMyFragment = new HdMyFragment();
        mHdSortFragment = new HdSortFragment();
        fragments = new ArrayList<>();
        fragments.add(mHdMyFragment);
        fragments.add(mHdSortFragment);
        mVpData = (ViewPager) findViewById(R.id.vp_data);
        mVpData.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                afterViewPagerChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Turns pull-to-refresh off while a horizontal page drag is in progress, so the
                // drag is not read as a pull-down, and turns it on again when the drag ends.
                swipeRefreshLayout.setEnabled(state != ViewPager.SCROLL_STATE_DRAGGING);
            }
        });
        mMyPageAdapter = new MyPageAdapter(getSupportFragmentManager());
        mVpData.setAdapter(mMyPageAdapter);

        mTvPeple = (TextView) findViewById(R.id.tv_peple);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        CommManager.setStrong(mTvMoney);
        CommManager.setStrong(mTvPeple);

    }

    @Override
    public void onRefresh() {
        // This count matches the two requests started below. Each of them calls finishRefresh
        // when it finishes.
        pendingRequests = 2;
        getNum();
        getData();
        // The isReady checks skip fragments whose views do not exist yet. HdMyFragment only sets
        // ready in onViewCreated and then loads itself, so the first onRefresh from onCreate
        // normally skips it.
        if (mHdMyFragment != null && mHdMyFragment.isReady()) {
            mHdMyFragment.onRefresh();
        }
        if (mHdSortFragment != null && mHdSortFragment.isReady()) {
            mHdSortFragment.onRefresh();
        }
    }

    private void afterViewPagerChanged(int index) {
        // Assumes ll_tabs has at least two children, in the same order as fragments.
        mLlTabs.getChildAt(0).setSelected(index == 0);
        mLlTabs.getChildAt(1).setSelected(index == 1);
    }

    private void getNum() {
        HttpHelper.sendRequest(new RGetHdNumRequest(), new YdAsyncHttpResponseHandler(AccsClientConfig.getContext(), HdNumResult.class) {
            @Override
            public void onASuccess(BaseResult baseResult) {
                // The handler is built with HdNumResult.class, so a non-null result is cast to
                // that type.
                HdNumResult result = null;
                if (baseResult != null){
                    result = (HdNumResult) baseResult;
                }
                // A failed or empty response leaves the header text unchanged. finishRefresh still
                // runs from onAFinish.
                if (result != null && result.isSuccess() && result.data != null){
                    HdNumEntity data = result.data;
                    // recomLingqian is formatted by StringUtil.splitNumber with argument 2, and
                    // "元" is added after it.
                    mTvMoney.setText(StringUtil.splitNumber(data.recomLingqian, 2) + "元");
                    mTvPeple.setText(data.recomNum + "人");
                }
            }

            @Override
            public void onAFinish() {
                finishRefresh();
            }
        });
    }

    private void getData(){
        mLoadingData = true;
        HttpHelper.sendRequest(new RGetHdDataRequest(), new YdAsyncHttpResponseHandler(AccsClientConfig.getContext(), HdMyResult.class) {
            @Override
            public void onASuccess(BaseResult baseResult) {
                HdMyResult result = null;
                if (baseResult != null){
                    result = (HdMyResult) baseResult;
                }
                if (result != null && result.isSuccess()){

                }
            }

            @Override
            public void onAError() {

            }

            @Override
            public void onAFinish() {
                // This is the second of the two finishRefresh calls counted in onRefresh.
                finishRefresh();
                mLoadingData = false;
            }
        });
    }


    /**
     * Page order follows fragments: page 0 is HdMyFragment and page 1 is HdSortFragment.
     */
    private class MyPageAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter only calls getItem for a page whose fragment is not already in the
         * FragmentManager. getItem hands back the ready-made instances from fragments, so the
         * pager shows the same objects that onRefresh talks to.
         */
        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results are acted on. A cancelled dialog leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 16451:// 拆红包弹窗返回
                    // HdMyFragment starts the dialog through its host activity, so the result
                    // arrives here and not in the fragment.
                    if (mHdMyFragment != null && mHdMyFragment.isReady()){
                        mHdMyFragment.onRefresh();
                    }
                    break;
            }
        }

        // super runs after local handling, so the base activity still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
