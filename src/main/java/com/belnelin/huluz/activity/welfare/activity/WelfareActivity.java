/*
 * Shows a screen whose layout is only the root view of RootOnlyBinding, with no setup beyond what
 * the base activity does.
 */
package com.belnelin.huluz.activity.welfare.activity;

import android.os.Bundle;

import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.binding.RootOnlyBinding;

public class WelfareActivity extends BaseActivity {

    private RootOnlyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RootOnlyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
