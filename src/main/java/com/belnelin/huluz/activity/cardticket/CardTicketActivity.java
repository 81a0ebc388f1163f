/*
 * Hosts two list fragments in a ViewPager under a tab view, with reward tickets at index 0 and
 * sign-in tickets at index 1. The tabs and the pager stay in step: a tab click moves the pager,
 * and a page change highlights the tab. Each fragment writes its count into its own tab label
 * through setTab1Text or setTab2Text. When the activity returns after a pause, each fragment whose
 * view is ready is refreshed.
 */
package com.belnelin.huluz.activity.cardticket;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.adapter.MyPageAdapter;
import com.belnelin.huluz.widget.TabView;

import java.util.ArrayList;

public class CardTicketActivity extends BaseActivity {

    private TitleView titleView;
    private TabView tabView;
    private ViewPager viewPager;
    private MyPageAdapter pagerAdapter;

    private CardTicketFragment ticketFragment;
    private CardSignFragment signFragment;

    private int initialTab;
    private boolean isPaused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_ticket);

        initViews();

        // The starting tab comes from the "com.belnelin.huluz.key_data" extra and defaults to 0.
        initialTab = getIntent().getIntExtra("com.belnelin.huluz.key_data", 0);
        // The tab is highlighted directly, because setCurrentItem to the page already shown, such
        // as 0, does not fire onPageSelected.
        selectTab(initialTab);
        viewPager.setCurrentItem(initialTab);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate is skipped, since isPaused is still false and the
        // fragments load themselves in onViewCreated.
        if (isPaused) {
            isPaused = false;
            // Checking ready keeps a fragment whose view has not been created yet from being
            // refreshed.
            if (ticketFragment != null && ticketFragment.ready) {
                ticketFragment.onRefresh();
            }
            if (signFragment != null && signFragment.ready) {
                signFragment.onRefresh();
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TitleView) findViewById(R.id.tv_view);
        titleView.setTitle("卡券包");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        tabView = (TabView) findViewById(R.id.tv_tab);
        tabView.setListener(new TabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Tab indexes match pager positions one to one.
                viewPager.setCurrentItem(index);
            }
        });

        ticketFragment = new CardTicketFragment();
        signFragment = new CardSignFragment();

        // The order of this list fixes each fragment's pager index and which tab label it updates.
        fragments = new ArrayList<>();
        fragments.add(ticketFragment);
        fragments.add(signFragment);

        viewPager = (ViewPager) findViewById(R.id.vp_content);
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

    private void selectTab(int position) {
        tabView.setTvStrong(position);
    }

    public void setTab1Text(String text) {
        tabView.setTextTab1(text);
    }

    public void setTab2Text(String text) {
        tabView.setTextTab2(text);
    }
}
