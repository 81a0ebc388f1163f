/*
 * Hosts two tabs, invited users and invite income, each backed by a fragment. initViews builds the
 * tab views and a fragment list whose order matches the indices passed to switchFragment. onCreate
 * then fires a click on the user tab, so the first screen shows that fragment with its tab
 * highlighted.
 */
package com.belnelin.huluz.activity.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;

import java.util.ArrayList;

public class MyInviteActivity extends BaseActivity {
    private TitleView titleView;
    private LinearLayout userTab;
    private LinearLayout incomeTab;

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.kf_top);
        titleView.setTitle("我的邀请");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        userTab = findViewById(R.id.ll_user);
        incomeTab = findViewById(R.id.ll_income);
        userTab.setOnClickListener(this);
        incomeTab.setOnClickListener(this);

        // Index 0 is the user list and index 1 the income list; onClick relies on this order.
        fragments = new ArrayList<>();
        fragments.add(new MyInviteUserFragment());
        fragments.add(new MyInviteIncomeFragment());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_user:
                // One tab is highlighted at a time, set before the fragment switch.
                userTab.setSelected(true);
                incomeTab.setSelected(false);
                switchFragment(0);
                break;
            case R.id.ll_income:
                userTab.setSelected(false);
                incomeTab.setSelected(true);
                switchFragment(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite);
        initViews();
        // Runs onClick for the user tab, so the tab highlight and the shown fragment start in
        // step.
        userTab.performClick();
    }

}
