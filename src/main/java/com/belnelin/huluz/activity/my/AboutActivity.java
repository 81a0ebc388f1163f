/*
 * Shows the about screen: a titled page with the app version and two tappable views, one of which
 * hides a rapid-tap gesture that stores a boolean flag. onCreate sets the layout and calls
 * initViews before it writes the version text, because versionText is looked up only in initViews.
 */
package com.belnelin.huluz.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;

public class AboutActivity extends BaseActivity {

    private TitleView titleView;
    private TextView versionText;

    /**
     * Number of taps in the current fast run. It goes back to 0 whenever two taps are two seconds
     * or more apart.
     */
    private int clickCount = 0;
    /**
     * Time of the last counted tap, in milliseconds. It starts at 0, so the first tap always sees
     * a large gap and leaves the count at 0.
     */
    private long lastClickTime = 0;

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.base_act_title);
        titleView.setTitle("关于我们");
        titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        versionText = findViewById(R.id.act_about_version);
        // The logo id comes from another package's R class. Logo clicks reach only super.onClick,
        // because the handler below reacts to act_about_content_wx alone.
        findViewById(com.iBookStar.R.id.iv_logo).setOnClickListener(this);
        findViewById(R.id.act_about_content_wx).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.act_about_content_wx) {
            // More than ten taps, each within two seconds of the last, sets the SIM-out flag
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < 2000) {
                clickCount++;
            } else {
                clickCount = 0;
            }
            // Trace: the first tap gives 0, and taps two to twelve raise the count to 11, so the
            // twelfth quick tap saves the flag. lastClickTime is not advanced in this branch, so
            // later taps are timed against the tap before that one.
            if (clickCount > 10) {
                app.saveBoolean("account_SIM_OUT", true);
                ToastUtil2.showNonEmptyMessage(activity, "sim_out");
            } else {
                lastClickTime = currentTime;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        initViews();
        String version = ScreenUtil.getVersionName(activity);
        versionText.setText("V " + version);
    }
}
