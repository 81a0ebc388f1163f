/*
 * Shows a screen with the activity_test layout and adds no behaviour of its own.
 */
package com.belnelin.huluz.activity;

import android.os.Bundle;

import com.belnelin.huluz.R;

public class TestActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
