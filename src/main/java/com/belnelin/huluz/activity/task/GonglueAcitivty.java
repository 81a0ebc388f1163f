/*
 * Builds a guide screen with a collapsing header and a tab strip over a ViewPager of fragments.
 * Tab titles and fragments are added in step: an optional game-description tab comes first when a
 * guide list arrives in the intent, followed by the new-player guide and common-problems tabs. An
 * AppBarLayout listener restyles the title bar, status bar, header icon and tab background as the
 * header expands or collapses.
 */
package com.belnelin.huluz.activity.task;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.a.b_2;
import com.gyf.barlibrary.ImmersionBar;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.coordinatorlayout.AppBarStateChangeListener;
import com.belnelin.huluz.entity.task.TaskCplGonglueEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GonglueAcitivty extends BaseActivity {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private List<String> tabTitles;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private LinearLayout headerLayout;
    private ImageView topImage, bannerImage;
    private AppBarLayout appBarLayout;
    private GameDesFragement gameDesFragment;
    private List<TaskCplGonglueEntity> guideEntities;
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gonglue_acitivty);
        // May be null, and that alone decides whether the description tab exists.
        guideEntities = (List<TaskCplGonglueEntity>) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        int width = ScreenUtil.getScreenWidth(activity);
        headerLayout = findViewById(R.id.ll_top);
        // Keeps a 375:208 ratio to screen width; integer math multiplies first, so a 1080-pixel
        // screen gives 1080*208/375 = 599.
        ScreenUtil.setViewSize(activity, headerLayout, width, 208 * width / 375);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager_2);
        // A limit of 3 is at least the page count, which is 2 or 3 here, so no page is dropped
        // when switching tabs.
        viewPager.setOffscreenPageLimit(3);// 同时预加载多少个
        titleView = findViewById(R.id.common_title_view);
        titleView.setGonglueNoRight(0, true);// 透明状态
        titleView.setTransStyle();
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        topImage = findViewById(R.id.iv_top);
        bannerImage = findViewById(R.id.iv_banner);
        // Same rule at 375:140: a width of 1080 gives 403.
        ScreenUtil.setViewSize(activity, bannerImage, width, 140 * width / 375);

        tabTitles = new ArrayList<>();

        // tabTitles and fragments must grow together, because getPageTitle and getItem index both
        // by the same position; with guides the order is description, guide, problems, and without
        // them only the last two.
        if (guideEntities != null) {
            tabTitles.add("游戏说明");
            gameDesFragment = new GameDesFragement();
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.belnelin.huluz.key_data", (Serializable) guideEntities);
            gameDesFragment.setArguments(bundle);
            fragments.add(gameDesFragment);
        }

        tabTitles.add("新手引导");
        tabTitles.add("常见问题");
        // fragments is a field that is appended to here, so initViews must run only once per
        // instance or the tabs would repeat.
        fragments.add(new NewGuideFragement());
        fragments.add(new CommonproblemFragement());

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setViewPager(viewPager);
        appBarLayout = findViewById(R.id.appbar);
        // The strip is bound to the pager after the adapter is set; currentTab is private and
        // never assigned in this class, so it stays 0 and the first tab is selected.
        tabLayout.setCurrentTab(currentTab);
        tabLayout.setOnTabSelectListener(new b_2() {
            @Override
            public void a(int position) {
            }

            @Override
            public void b(int position) {
                // Tab taps move the pager with a smooth scroll; the other callback is left empty.
                viewPager.setCurrentItem(position, true);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Logger.debug("STATE", state.name());
                // Expanded: the header icon and the expanded tab artwork show, and the status bar
                // is reset to full-screen with white text.
                if (state == State.EXPANDED) {
                    // 展开状态
                    titleView.setTitle("");
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                    topImage.setVisibility(View.VISIBLE);// 显示title图标
                    tabLayout.setBackgroundResource(R.mipmap.gonglue_tab_expanded);

                } else if (state == State.COLLAPSED) {
                    // 折叠状态
                    titleView.setTitle("试玩攻略");
                    // Collapsed: setGonglueNoRight gets 255 and false, against 0 and true in the
                    // in-between branch, the header icon hides and the tab strip turns white.
                    titleView.setGonglueNoRight(255, false);
                    ImmersionBar.with(activity).reset().statusBarDarkFont(false).flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                    topImage.setVisibility(View.GONE);// 隐藏title图标
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    // 中间状态
                    titleView.setTitle("");
                    // In-between states reset only the title bar and status bar; the header icon
                    // and tab background keep whatever the last expanded or collapsed state set.
                    titleView.setGonglueNoRight(0, true);
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                }
            }
        });
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count and titles come from the parallel lists built in initViews.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

    }

}
