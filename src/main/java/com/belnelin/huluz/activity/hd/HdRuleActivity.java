/*
 * Shows a rules page whose only content is the text of the config item "threeGoRule". The page has
 * a title bar whose back button goes through onBackPressed.
 */
package com.belnelin.huluz.activity.hd;

import android.os.Bundle;
import android.widget.TextView;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;
import com.belnelin.huluz.manager.CommManager;

public class HdRuleActivity  extends BaseActivity {

    private TitleView mTitleView;
    private TextView mTvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_rule);
        // initViews must run before setText, because it is what assigns mTvTips.
        initViews();
        // The config text is read on every onCreate, not cached here, so the page shows the value
        // CommManager holds when the activity is created.
        String threeGoRule = CommManager.getConfigItem("threeGoRule");
        mTvTips.setText(threeGoRule);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mTitleView = (TitleView) findViewById(R.id.v_title);
        mTitleView.setTitle("活动规则");
        mTitleView.setDrak(getResources().getColor(R.color.hd_blue));
        mTitleView.setTransStyle();
        // The back arrow goes through onBackPressed, so it behaves the same as the system back
        // key.
        mTitleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        mTvTips = (TextView) findViewById(R.id.tv_text);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
