package com.belnelin.huluz.activity.account;

import android.os.Bundle;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Change ledger screen with a single AccountRecordFragment. initialTab is never assigned in this
 * class, so switchFragment always receives 0.
 */
public class AccountRecordActivity extends BaseActivity {
    private TitleView titleView;

    private int initialTab;
    private AccountRecordFragment recordFragment;

    @Override
    protected void initViews() {
        super.initViews();

        titleView = (TitleView) findViewById(R.id.common_title);
        titleView.setTitle("账户明细");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });


        recordFragment = new AccountRecordFragment();
        Bundle recordBundle = new Bundle();
        // Type 0 selects the change (零钱) ledger; any other value switches the fragment to its 葫芦豆
        // wording.
        recordBundle.putInt("com.belnelin.huluz.key_type", 0);
        recordFragment.setArguments(recordBundle);

        fragments = new ArrayList<>();
        fragments.add(recordFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_record);
        // Runs after setContentView so findViewById can find the title view, and before
        // switchFragment so fragments is already filled.
        initViews();
        switchFragment(initialTab);
    }
}
