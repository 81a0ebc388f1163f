/*
 * Hosts the new-lottery screen by inflating activity_new_lottery after the base activity setup,
 * with no logic of its own.
 */
package com.belnelin.huluz.newlottery.activity;

import android.os.Bundle;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;

public class NewLotteryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_lottery);
    }
}
