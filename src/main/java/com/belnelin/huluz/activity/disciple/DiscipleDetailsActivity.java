/*
 * Hosts the total-disciple and total-reward fragments as pages of a ViewPager under a title bar
 * and a TabView, keeping tab and page in step both ways: a tab tap moves the pager, and a page
 * selection highlights the matching tab. onCreate inflates the layout, builds the views through
 * initViews, then applies the starting index from the intent to both the tab and the pager.
 */
package com.belnelin.huluz.activity.disciple;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.MyPageAdapter;
import com.belnelin.huluz.widget.TabView;

import java.util.ArrayList;

/**
 * 徒弟明细，包含：
 * 1. 总徒弟
 * 2. 总奖励
 */
public class DiscipleDetailsActivity extends BaseActivity {

    private TitleView titleView;

    private TabView tabView;
    private ViewPager viewPager;

    private MyPageAdapter pageAdapter;
    private TotalDiscipleFragment discipleFragment;
    private TotalRewardFragment rewardFragment;

    /**
     * Starting page read from the intent extra, defaulting to 0; index 0 is the disciple page and
     * 1 the reward page, following the order the fragments are added.
     */
    private int initialTab;     // 初始Tab

    /**
     * Tab选中
     *
     * @param index Tab索引
     */
    private void selectTab(int index) {
        // Only changes the tab highlight; moving the pager is left to the caller.
        tabView.setTvStrong(index);
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleView = findViewById(R.id.titleView);
        titleView.setTitle("明细");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        tabView = findViewById(R.id.tabView);
        tabView.setListener(new TabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // When the page changes, onPageSelected below re-highlights the tab, so one tap
                // updates both.
                viewPager.setCurrentItem(index);
            }
        });

        discipleFragment = new TotalDiscipleFragment();
        rewardFragment = new TotalRewardFragment();

        // The add order sets the page indices, so it must match the tab order and the values
        // passed in the intent extra.
        fragments = new ArrayList<>();
        fragments.add(discipleFragment);
        fragments.add(rewardFragment);

        viewPager = findViewById(R.id.viewPager);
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
        pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disciple_details);

        // Runs after setContentView so findViewById finds the views, and before the starting tab
        // is applied, which needs viewPager.
        initViews();

        initialTab = getIntent().getIntExtra("key_discple_details", 0);
        // The highlight is set directly instead of relying on the page listener, then the pager is
        // moved to the same index.
        selectTab(initialTab);
        viewPager.setCurrentItem(initialTab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
