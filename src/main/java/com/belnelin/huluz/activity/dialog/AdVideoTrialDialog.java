/*
 * Shows a non-cancelable trial-reward summary built only from the AdVideoEntity passed to the
 * constructor, with no network call. initViews sizes two boxes from the screen width. When the
 * entity is present, it picks the done panel or the normal panel and writes the reward and today's
 * trial count. Only header_layout_2 responds to clicks, and it dismisses without calling the
 * callback.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.entity.AdVideoEntity;

/**
 * 试玩奖励弹窗
 *
 */
public class AdVideoTrialDialog extends BaseDialog {
    private LinearLayout normalLayout;
    private LinearLayout doneLayout;
    private LinearLayout closeLayout;
    private TextView rewardText;
    private LinearLayout videoLayout;
    private LinearLayout videoInnerLayout;
    private TextView trialText;
    private TextView trialTextBottom;

    public AdVideoTrialDialog(Activity activity, int gravity, ActionListener callback, AdVideoEntity videoEntity) {
        super(activity, gravity, callback, videoEntity);
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        rewardText = (TextView) findViewById(R.id.tv_reward);
        closeLayout = (LinearLayout) findViewById(R.id.header_layout_2);
        doneLayout = (LinearLayout) findViewById(R.id.done_layout);
        normalLayout = (LinearLayout) findViewById(R.id.ll_normal);
        // Same sizing formulas as the video dialog, but here videoLayout holds layout_video_inner
        // and gets the 310:318 box, while videoInnerLayout holds left_layout_2 and gets the
        // 250:318 box.
        int videoWidth = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(activity, 60 + 66);
        videoLayout = (LinearLayout) findViewById(R.id.layout_video_inner);
        int videoInnerWidth = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(activity, 33 * 2);
        ScreenUtil.setViewSize(activity, videoLayout, videoInnerWidth, videoInnerWidth * 318 / 310);
        videoInnerLayout = (LinearLayout) findViewById(R.id.left_layout_2);
        ScreenUtil.setViewSize(activity, videoInnerLayout, videoWidth, videoWidth * 318 / 250);
        closeLayout.setOnClickListener(this);

        trialText = (TextView) findViewById(R.id.time_text);
        trialTextBottom = (TextView) findViewById(R.id.tv_trial_count2);

        // With a null entity both panels keep their inflated visibility and the texts stay as laid
        // out; once todayCount reaches count, for example 5 of 5, only the done panel shows.
        if (null != adVideo) {
            if (adVideo.todayCount >= adVideo.count) {
                normalLayout.setVisibility(View.GONE);
                doneLayout.setVisibility(View.VISIBLE);
            } else {
                normalLayout.setVisibility(View.VISIBLE);
                doneLayout.setVisibility(View.GONE);
            }

            rewardText.setText(adVideo.reward + "");
            trialText.setText("今日试玩" + adVideo.todayCount + "/" + adVideo.count + "次");
            // The same count text is written to both the top and the bottom views.
            trialTextBottom.setText("今日试玩" + adVideo.todayCount + "/" + adVideo.count + "次");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_layout_2:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ad_video_trial;
    }
}
