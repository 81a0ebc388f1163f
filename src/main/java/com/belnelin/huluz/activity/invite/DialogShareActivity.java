/*
 * Shows a share dialog whose choices mostly close it with RESULT_OK and an intent holding an int
 * type under key_data and a boolean under key_data2. Six buttons return their type at once with
 * the flag false. The sms and more buttons need a run of quick taps, counted by separate counter
 * and timestamp fields, and then return types 1 and 3 with the flag true. The two code entries
 * close with no result, and one of them also opens InvitePageActivity.
 */
package com.belnelin.huluz.activity.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.BaseDialogActivity;

public class DialogShareActivity extends BaseDialogActivity {
    /**
     * Separate tap counters and last-tap times for the sms and more buttons, so taps on one never
     * count toward the other.
     */
    private int clickCountOne = 0, clickCountTwo = 0;
    private long lastClickTimeOne = 0, lastClickTimeTwo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dlg_share);
        getWindow().setGravity(Gravity.CENTER);

        initViews();
    }

    @Override
    protected void initViews() {
        findViewById(R.id.btn_share_weixin).setOnClickListener(this);
        findViewById(R.id.btn_share_pengyouquan).setOnClickListener(this);
        findViewById(R.id.btn_share_qq).setOnClickListener(this);
        findViewById(R.id.btn_share_qq_ongroup).setOnClickListener(this);
        findViewById(R.id.btn_share_qq_onspace).setOnClickListener(this);
        findViewById(R.id.btn_share_sina).setOnClickListener(this);
        findViewById(R.id.btn_share_sms).setOnClickListener(this);
        findViewById(R.id.btn_share_more).setOnClickListener(this);
        findViewById(R.id.ll_share_code_weixin).setOnClickListener(this);
        findViewById(R.id.ll_share_code_qq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One timestamp per click, read by both tap-count branches.
        long now = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.btn_share_weixin:
                finishWithResult(1, false);
                break;
            case R.id.btn_share_pengyouquan:
                finishWithResult(2, false);
                break;
            case R.id.btn_share_qq:
                finishWithResult(3, false);
                break;
            case R.id.btn_share_qq_ongroup:
                finishWithResult(4, false);
                break;
            case R.id.btn_share_qq_onspace:
                finishWithResult(5, false);
                break;
            case R.id.btn_share_sina:
                finishWithResult(7, false);
                break;
            case R.id.btn_share_sms:
                // more than five taps, each within 2 seconds of the last, trigger the alternate path
                if (now - lastClickTimeOne < 2000) clickCountOne++;
                else clickCountOne = 0;
                // Trace: the first tap finds a stale time, resets the count to 0 and records now;
                // each later tap within 2000 ms of the previous one adds one, so the seventh quick
                // tap makes the count 6 and fires. A gap of 2000 ms or more restarts the count at
                // 0.
                if (clickCountOne > 5) {
                    // Disables the button so that more taps cannot fire finishWithResult again
                    // before the activity closes.
                    v.setEnabled(false);
                    ToastUtil2.showNonEmptyMessage(mActivity, "...");
                    finishWithResult(1, true);
                } else
                    lastClickTimeOne = now;
                break;
            case R.id.btn_share_more:
                // Counts in the same way as the sms branch but uses the second counter and
                // timestamp.
                if (now - lastClickTimeTwo < 2000) clickCountTwo++;
                else clickCountTwo = 0;
                if (clickCountTwo > 5) {
                    v.setEnabled(false);
                    ToastUtil2.showNonEmptyMessage(mActivity, "...");
                    finishWithResult(3, true);
                } else
                    lastClickTimeTwo = now;
                break;
            case R.id.ll_share_code_weixin:
                // finish only marks the activity to close, so the startActivity after it still
                // runs.
                finish();
                startActivity(new Intent(mActivity, InvitePageActivity.class));
                break;
            case R.id.ll_share_code_qq:
                // No setResult here, so the caller receives RESULT_CANCELED.
                finish();
                break;
        }
    }

    /**
     * Packs the choice for the caller, with the flag false for direct buttons and true for the
     * tap-count paths, and then closes the dialog.
     */
    private void finishWithResult(int type, boolean isSMS) {
        Intent intent = new Intent();
        intent.putExtra("com.belnelin.huluz.key_data", type);
        intent.putExtra("com.belnelin.huluz.key_data2", isSMS);
        setResult(RESULT_OK, intent);
        finish();
    }
}
