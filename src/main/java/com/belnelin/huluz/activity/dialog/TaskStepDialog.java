/*
 * Runs an activity styled as a dialog that lists up to four task steps. The steps come in as one
 * '|'-separated string of HTML fragments under the key_data extra. onCreate sets the layout and
 * reads that extra, then calls initViews, which splits it and shows one row per step. Either
 * button returns RESULT_OK with key_data 1, marks resultSet and finishes. onDestroy sends the
 * key_one_guanzhu broadcast only if the activity closed without a button press.
 */
package com.belnelin.huluz.activity.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialogActivity;

public class TaskStepDialog extends BaseDialogActivity {
    /**
     * Set only by the button handler; onDestroy reads it to decide whether to broadcast.
     */
    public boolean resultSet;
    public String stepsData;
    public String[] steps;
    public ImageView topImage;
    public LinearLayout leftButton, rightButton;
    private LinearLayout step1Layout, step2Layout, step3Layout, step4Layout;
    private TextView step1Text, step2Text, step3Text, step4Text;

    @Override
    protected void initViews() {
        super.initViews();
        topImage = (ImageView) findViewById(R.id.dg_steps_top_img);
        leftButton = (LinearLayout) findViewById(R.id.layout_ok);
        leftButton.setOnClickListener(this);
        rightButton = (LinearLayout) findViewById(R.id.layout_cancel);
        rightButton.setOnClickListener(this);
        // The top image takes the screen width less 76 dp at a 300:90 ratio, e.g. width 1000 gives
        // height 1000 * 90 / 300 = 300.
        int width = ScreenUtil.screenWidth(context) - ScreenUtil.dpToPx(context, 76);
        ScreenUtil.setViewSize(context, topImage, width, width * 90 / 300);
        step1Layout = (LinearLayout) findViewById(R.id.dg_steps_step1_layout);
        step2Layout = (LinearLayout) findViewById(R.id.dg_steps_step2_layout);
        step3Layout = (LinearLayout) findViewById(R.id.dg_steps_step3_layout);
        step4Layout = (LinearLayout) findViewById(R.id.dg_steps_step4_layout);
        step1Text = (TextView) findViewById(R.id.dg_steps_step1_txt);
        step2Text = (TextView) findViewById(R.id.dg_steps_step2_txt);
        step3Text = (TextView) findViewById(R.id.dg_steps_step3_txt);
        step4Text = (TextView) findViewById(R.id.dg_steps_step4_txt);
        // A null or blank extra skips parsing, so the four rows keep the layout's own visibility.
        if (StringUtil.isNotBlank(stepsData)) {
            // steps arrive as one string separated by '|'
            steps = stepsData.split("\\|");
            // String.split drops trailing empty pieces, so "a|b|" yields 2 steps while "a||b"
            // yields 3 with an empty middle one.
            switch (steps.length) {
                case 1:
                    step1Layout.setVisibility(View.VISIBLE);
                    step2Layout.setVisibility(View.GONE);
                    step3Layout.setVisibility(View.GONE);
                    step4Layout.setVisibility(View.GONE);
                    step1Text.setText(StringUtil.fromHtml(steps[0]));
                    break;
                case 2:
                    step1Layout.setVisibility(View.VISIBLE);
                    step2Layout.setVisibility(View.VISIBLE);
                    step3Layout.setVisibility(View.GONE);
                    step4Layout.setVisibility(View.GONE);
                    step1Text.setText(StringUtil.fromHtml(steps[0]));
                    step2Text.setText(StringUtil.fromHtml(steps[1]));
                    break;
                case 3:
                    step1Layout.setVisibility(View.VISIBLE);
                    step2Layout.setVisibility(View.VISIBLE);
                    step3Layout.setVisibility(View.VISIBLE);
                    step4Layout.setVisibility(View.GONE);
                    step1Text.setText(StringUtil.fromHtml(steps[0]));
                    step2Text.setText(StringUtil.fromHtml(steps[1]));
                    step3Text.setText(StringUtil.fromHtml(steps[2]));
                    break;
                case 4:
                    step1Layout.setVisibility(View.VISIBLE);
                    step2Layout.setVisibility(View.VISIBLE);
                    step3Layout.setVisibility(View.VISIBLE);
                    step4Layout.setVisibility(View.VISIBLE);
                    step1Text.setText(StringUtil.fromHtml(steps[0]));
                    step2Text.setText(StringUtil.fromHtml(steps[1]));
                    step3Text.setText(StringUtil.fromHtml(steps[2]));
                    step4Text.setText(StringUtil.fromHtml(steps[3]));
                    break;
                // Five or more steps hide all four rows rather than showing the first four.
                default:
                    step1Layout.setVisibility(View.GONE);
                    step2Layout.setVisibility(View.GONE);
                    step3Layout.setVisibility(View.GONE);
                    step4Layout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the tap first; both buttons then give the same result.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_ok:
            case R.id.layout_cancel:
                Intent intent = new Intent();
                intent.putExtra("com.belnelin.huluz.key_data", 1);
                setResult(RESULT_OK, intent);
                // Marking the result before finish stops onDestroy from sending its broadcast.
                resultSet = true;
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and the extra read before initViews, which looks up the views and
        // parses stepsData.
        setContentView(R.layout.dialog_task_steps);
        stepsData = getIntent().getStringExtra("com.belnelin.huluz.key_data");
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The broadcast fires on any exit without a button press, such as back.
        if (!resultSet) {
            sendBroadcast(new Intent("com.belnelin.huluz.key_one_guanzhu"));
        }
        super.onDestroy();
    }
}
