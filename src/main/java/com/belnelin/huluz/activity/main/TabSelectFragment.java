/*
 * Hosts three task child fragments in a ViewPager, with a matching row of tab views in ll_tabs.
 * Pages 0, 1 and 2 are the cpl, upload and ing fragments. Tab taps and page swipes both end in
 * selectTab, which highlights and bolds the chosen tab, logs analytics, reports a statistic and
 * records currentTab. onViewCreated runs onLazyLoad directly and then opens the starting tab. The
 * public show and refresh methods let other screens switch pages later or reload a child. Each
 * reload runs only once that child reports it is ready.
 */
package com.belnelin.huluz.activity.main;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.iBookStar.R;
import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.widget.MyDragView1;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.activity.dialog.NewUserTaskDialog;
import com.belnelin.huluz.activity.task.TaskCplFragment;
import com.belnelin.huluz.activity.task.TaskIngFragment;
import com.belnelin.huluz.activity.task.TaskUploadFragment;
import com.belnelin.huluz.api.RequestHelper;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class TabSelectFragment extends BaseFragment {

    private TaskCplFragment cplFragment;
    private TaskUploadFragment uploadFragment;

    /**
     * Can be set through setCurrentTab before the view exists to choose the opening page.
     * selectTab keeps it updated afterwards.
     */
    private int currentTab = 0;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private LinearLayout tabContainer;

    private TaskIngFragment ingFragment;
    /**
     * Blocks re-entry while the new-user dialog is being built in the click handler below.
     */
    private boolean hidden;
    private Dialog newUserDialog;

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        dragView = rootView.findViewById(R.id.tv_task_drag);
        countdownText = rootView.findViewById(R.id.tv_time);
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built only when none is showing. hidden is reset right after
                // show, so it guards only this synchronous block.
                if (!hidden && (newUserDialog == null || !newUserDialog.isShowing())){
                    hidden = true;
                    newUserDialog = new NewUserTaskDialog(activity, false);
                    if (!activity.isFinishing() && !newUserDialog.isShowing()) {
                        newUserDialog.show();
                    }
                    hidden = false;
                }
            }
        });
        tabContainer = rootView.findViewById(R.id.ll_tabs);
        // The tab index equals the page index. Tapping tab 2 also refreshes the ing fragment, but
        // only after ready is set.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            final int position = i;
            tabContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                    if (position == 2 && ingFragment != null && ready){
                        ingFragment.onRefresh();
                    }
                }
            });
        }
        // The order of these adds fixes the page indexes that the tab row and the show methods
        // rely on.
        childFragments = new ArrayList<>();
        cplFragment = new TaskCplFragment();
        uploadFragment = new TaskUploadFragment();
        cplFragment.setTaskCplListener(new TaskCplFragment.OnTaskCplListener() {
            public void onTabChange(int index) {

            }
        });
        childFragments.add(cplFragment);
        childFragments.add(uploadFragment);
        ingFragment = new TaskIngFragment();
        childFragments.add(ingFragment);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), childFragments);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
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
        // ready becomes true only after the pager and all children exist, which gates the ing
        // refresh calls.
        ready = true;
        checkNewUserDrag();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

        }
        super.onClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_tab_select, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLazyLoad();
        // setCurrentItem(0) on a pager already at page 0 fires no onPageSelected, so tab 0 is
        // selected directly. For another value, setCurrentTab(2) makes the pager jump to page 2,
        // and onPageSelected then calls selectTab(2).
        if (currentTab == 0) {
            selectTab(0);
        } else {
            viewPager.setCurrentItem(currentTab);
        }
    }

    private void selectTab(int index) {
        // Only the tab whose index matches is marked selected and fake-bolded. Every other tab is
        // cleared.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(index == i);
            TextView tv = (TextView) tabContainer.getChildAt(i).findViewWithTag("title");
            TaskDialogHelper.getInstance().setFakeBold(tv, index == i);
        }
        switch (index) {
            case 0:
                MobclickAgent.onEvent(activity, "sp_cpl_task_top_tab_game");
                break;
            case 1:
                MobclickAgent.onEvent(activity, "sp_cpl_task_top_tab_yingyong");
                break;
            case 2:
                MobclickAgent.onEvent(activity, "sp_cpl_task_top_tab_my");
                break;
        }
        currentTab = index;
        Logger.error("cpl位置", index + "");
        // The index is reported as text, so page 1 sends "1" under "task.tabs".
        RequestHelper.reportStatis(activity, "task.tabs", 2, index + "");
    }

    public void showFirstTab() {
        // Posting runs the switch later on the calling thread's Handler rather than inside the
        // caller.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(0);
            }
        });
    }

    public void showSecondTab() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(1);
            }
        });
    }

    public void showIngTab() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(2);
                // Switching to page 2 also refreshes the ing fragment once the pager is ready.
                if (ingFragment != null && ready) {
                    ingFragment.onRefresh();
                }
            }
        });
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public int getCurrentTabIndex() {
        // Returns 0 before onLazyLoad has created the pager.
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * Each child is reloaded only when its isReady is true, so a call made before the children
     * load does nothing.
     */
    public void refreshVisibleTabs() {
        if (cplFragment != null && cplFragment.isReady()) {
            cplFragment.loadTodayTaskReward();
        }
        if (uploadFragment != null && uploadFragment.isReady()) {
            uploadFragment.loadTodayTaskConfig();
        }
        if (ingFragment != null && ingFragment.isReady()) {
            ingFragment.requestStepOneReward();
        }
    }
    public void refreshCplTab() {
        if (cplFragment != null && cplFragment.isReady()) {
            cplFragment.loadNewYearStatus();
        }
    }

    public void refreshIngTab() {
        if (ingFragment != null && ingFragment.isReady()) {
            ingFragment.onRefresh();
        }
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * The same list object as childFragments, so its order sets the page order.
         */
        private List<Fragment> fragments;


        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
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
    public void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, the status bar is reset to white with dark
        // icons.
        ImmersionBar.with(activity).reset().statusBarColor(R.color.white).statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black)
                .fitsSystemWindows(true)
                .fullScreen(true)
                .init();
    }
}
