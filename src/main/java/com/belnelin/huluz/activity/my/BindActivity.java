/*
 * Hosts the payout-binding pages in a ViewPager under a tab bar, keeping the tab highlight and the
 * current page in step. When the "new_task" extra is true, only the WeChat page is added and the
 * tab bar is hidden. A broadcast receiver marks the user info as changed, and the next onResume
 * refreshes the WeChat fragment's user info.
 */
package com.belnelin.huluz.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.MyPageAdapter;
import com.belnelin.huluz.widget.TabView;

import java.util.ArrayList;

public class BindActivity extends BaseActivity {

    private TitleView titleView;
    private TabView tabView;
    private MyPageAdapter pagerAdapter;
    private ViewPager viewPager;

    private AddAlipayFragment alipayFragment;
    private AddWeixinFragment weixinFragment;

    private int tabIndex;

    private boolean newTask;

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.title_bar);
        titleView.setTitle("收款信息");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        tabView = findViewById(R.id.tab_view);
        tabView.setListener(new TabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                viewPager.setCurrentItem(index);
            }
        });

        // Page order decides which index the tabs and key_index refer to. Normally the Alipay page
        // is at 0 and the WeChat page at 1; with newTask the WeChat page is the only page, at 0.
        fragments = new ArrayList<>();
        if (!newTask) {
            alipayFragment = new AddAlipayFragment();
            fragments.add(alipayFragment);
            tabView.setVisibility(View.VISIBLE);
        } else {
            tabView.setVisibility(View.GONE);
        }

        weixinFragment = new AddWeixinFragment();
        fragments.add(weixinFragment);

        viewPager = findViewById(R.id.view_pager);
        // Selecting a page highlights the matching tab, while the tab listener above moves the
        // pager, so either control keeps the other in step.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnelin.huluz.action_my_info_changed");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(infoReceiver, intentFilter);

        // Must be read before initViews, because initViews uses it to choose which fragments to
        // add.
        newTask = getIntent().getBooleanExtra("new_task", false);

        setContentView(R.layout.activity_bind);
        initViews();
        // Read after initViews, because selectTab and setCurrentItem need tabView and viewPager to
        // be bound already.
        tabIndex = getIntent().getIntExtra("com.belnelin.huluz.key_index", 0);
        selectTab(tabIndex);
        viewPager.setCurrentItem(tabIndex);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(infoReceiver);
        super.onDestroy();
    }

    private void selectTab(int index) {
        tabView.setTvStrong(index);
    }

    /**
     * Set by the receiver and consumed in onResume, so the refresh waits until the activity is
     * visible again. The flag is cleared even when the fragment is not yet ready, so that refresh
     * is dropped.
     */
    private boolean infoChanged;

    @Override
    protected void onResume() {
        super.onResume();
        if (infoChanged) {
            infoChanged = false;
            if (weixinFragment != null && weixinFragment.isReady()) {
                weixinFragment.loadUserInfo();
            }
        }
    }

    private BroadcastReceiver infoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.huluz.action_my_info_changed")) {
                infoChanged = true;
            }
        }
    };
}
