/*
 * Hosts three CashRecordFragments in a ViewPager, one per record type, under a tab strip whose
 * child views switch pages when tapped. Every page change reaches selectTab through the page
 * listener; selectTab marks the chosen tab text as selected and bold, clears the other two, shows
 * only the chosen indicator and records currentTab. onCreate reads the starting index from the
 * intent, inflates the binding, builds the views and pages, and then either styles tab 0 directly
 * or moves the pager to the requested page. The fragments list is built in initViews and shared
 * with the pager adapter, so list order decides page order.
 */
package com.belnelin.huluz.activity.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.binding.CashRecordBinding;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Cash-out records in three tabbed pages, one CashRecordFragment each. The opening tab comes from
 * the "com.belnelin.huluz.key_index" extra and defaults to 0.
 */
public class CashRecordActivity extends BaseActivity {
    private TitleView titleView;

    private CashRecordBinding binding;
    /**
     * Starts as the index taken from the intent, and after that holds the tab last passed to
     * selectTab.
     */
    private int currentTab;

    /**
     * Pages 0, 1 and 2 get key_type 3, 2 and 1, in that order.
     */
    private CashRecordFragment firstFragment;
    private CashRecordFragment secondFragment;
    private CashRecordFragment thirdFragment;
    private CashPagerAdapter pagerAdapter;

    @Override
    protected void initViews() {
        super.initViews();

        titleView = (TitleView) findViewById(R.id.common_title);
        titleView.setTitle("提现记录");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        // Each tabContainer child opens the page with the same index, so child order must match
        // fragments order.
        for (int i = 0; i < binding.tabContainer.getChildCount(); i++) {
            // Copied into a final local so each click listener keeps its own index rather than the
            // loop variable.
            final int index = i;
            View v = binding.tabContainer.getChildAt(i);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.viewPager.setCurrentItem(index);
                }
            });
        }

        fragments = new ArrayList<>();
        firstFragment = new CashRecordFragment();
        Bundle firstBundle = new Bundle();
        firstBundle.putInt("com.belnelin.huluz.key_type", 3);
        firstFragment.setArguments(firstBundle);
        fragments.add(firstFragment);

        secondFragment = new CashRecordFragment();
        Bundle secondBundle = new Bundle();
        secondBundle.putInt("com.belnelin.huluz.key_type", 2);
        secondFragment.setArguments(secondBundle);
        fragments.add(secondFragment);

        thirdFragment = new CashRecordFragment();
        Bundle thirdBundle = new Bundle();
        thirdBundle.putInt("com.belnelin.huluz.key_type", 1);
        thirdFragment.setArguments(thirdBundle);
        fragments.add(thirdFragment);

        pagerAdapter = new CashPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 3 covers both other pages from any position, so all three fragments stay
        // alive and their lists are not reloaded when swiping between tabs.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab styling in step with the pager whether the page changed by a swipe
                // or a tab tap.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any value other than 0 is handed to the pager below; 0 is also the default when the
        // extra is absent.
        currentTab = getIntent().getIntExtra("com.belnelin.huluz.key_index", 0);
        binding = CashRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        // The pager already starts on page 0, so moving to it would not report a page change, and
        // tab 0 is therefore styled directly; any other index moves the pager, and its page
        // listener calls selectTab.
        if (currentTab == 0) {
            selectTab(0);
        } else {
            binding.viewPager.setCurrentItem(currentTab);
        }


    }

    /**
     * Serves pages straight from the shared fragments list, so getCount is the list size, which is
     * 3 here.
     */
    private class CashPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public CashPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Each branch selects and bolds one tab text, clears and un-bolds the other two, and shows
     * only its own indicator. An index outside 0 to 2 changes no views but still overwrites
     * currentTab.
     */
    private void selectTab(int index) {
        //设置字体加粗
        if (index == 0) {
            binding.tabIndicator1.setSelected(true);
            binding.tabText1.setSelected(true);
            TaskDialogHelper.getInstance().setFakeBold(binding.tabText1, true);
            binding.tabText2.setSelected(false);
            TaskDialogHelper.getInstance().setFakeBold(binding.tabText2, false);
            binding.tabText3.setSelected(false);
            TaskDialogHelper.getInstance().setFakeBold(binding.tabText3, false);
            showViews(binding.tabIndicator1);

            hideViews(binding.tabIndicator2, binding.tabIndicator3);
        } else if (index == 1) {
            binding.tabText1.setSelected(false);
            TaskDialogHelper.getInstance().setFakeBold(binding.tabText1, false);
            binding.tabIndicator2.setSelected(true);
            binding.tabText2.setSelected(true);
            TaskDialogHelper.getInstance().setFakeBold(binding.tabText2, true);
            binding.tabText3.setSelected(false);
            TaskDialogHelper.getInstance().setFakeBold(binding.tabText3, false);
            showViews(binding.tabIndicator2);

            hideViews(binding.tabIndicator1, binding.tabIndicator3);
        } else if (index == 2) {
            binding.tabText1.setSelected(false);
            TaskDialogHelper.getInstance().setFakeBold(binding.tabText1, false);
            binding.tabText2.setSelected(false);
            TaskDialogHelper.getInstance().setFakeBold(binding.tabText2, false);
            binding.tabIndicator3.setSelected(true);
            binding.tabText3.setSelected(true);
            TaskDialogHelper.getInstance().setFakeBold(binding.tabText3, true);
            showViews(binding.tabIndicator3);

            hideViews(binding.tabIndicator1, binding.tabIndicator2);
        }
        // Recorded after the styling, so currentTab always names the last tab passed in, whether a
        // branch matched or not.
        currentTab = index;
    }
}
