/*
 * Shows a G28AnalysisStaticFragment and a G28AnalysisTrandFragment, switched by two tab layouts,
 * and both get the analysis type from the launching intent. Tab clicks reach onClick, which flips
 * the selected state of the two tabs and calls switchFragment with the fragment's index in
 * fragments. onCreate reads the type, sets the layout, builds views and fragments, then clicks the
 * static tab so the first fragment shows with its tab marked.
 */
package com.belnelin.huluz.activity.g28;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;

import java.util.ArrayList;

public class G28AnalysisActivity extends BaseActivity {

    private TitleView titleView;
    private G28AnalysisStaticFragment staticFragment;
    private G28AnalysisTrandFragment trandFragment;
    private int analysisType;
    private LinearLayout staticTab, trandTab;

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TitleView) findViewById(R.id.titleView);
        titleView.setTitle("开奖分析");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        staticTab = (LinearLayout) findViewById(R.id.ll_static);
        trandTab = (LinearLayout) findViewById(R.id.ll_trand);
        // Both tabs route through this activity's onClick override rather than separate listeners.
        staticTab.setOnClickListener(this);
        trandTab.setOnClickListener(this);

        staticFragment = new G28AnalysisStaticFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("com.belnelin.huluz.key_type", analysisType);
        staticFragment.setArguments(bundle);

        trandFragment = new G28AnalysisTrandFragment();
        Bundle trandBundle = new Bundle();
        trandBundle.putInt("com.belnelin.huluz.key_type", analysisType);
        trandFragment.setArguments(trandBundle);

        // Index 0 is the static fragment and index 1 the trand fragment, matching the indexes
        // passed to switchFragment in onClick.
        fragments = new ArrayList<>();
        fragments.add(staticFragment);
        fragments.add(trandFragment);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Other ids get only the base class handling.
        switch (v.getId()) {
            case R.id.ll_static:
                staticTab.setSelected(true);
                trandTab.setSelected(false);
                switchFragment(0);
                break;
            case R.id.ll_trand:
                staticTab.setSelected(false);
                trandTab.setSelected(true);
                switchFragment(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initViews, which copies it into both fragments' arguments. It
        // defaults to 1 when the intent carries none.
        analysisType = getIntent().getIntExtra("com.belnelin.huluz.key_type", 1);
        setContentView(R.layout.activity_g28_analysis);
        initViews();
        Logger.error("aaaaa", "" + analysisType);
        // performClick calls onClick at once, so the static tab is selected and fragment 0 is
        // shown during onCreate.
        staticTab.performClick();
    }
}
