/*
 * Explains what to check when trial-play information doesn't match, and offers a way to close or
 * reach customer service. initViews sets a tip with a coloured span through RichTextHelper. It
 * shows the trial section when the base dialog's text is not blank, and the fallback section
 * otherwise. It registers this dialog as the click listener for four views. onClick sends three of
 * those views to a notify-then-dismiss path and the feedback view to a dismiss-notify-open path.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.util.RichTextHelper;

/**
 * 试玩信息弹窗
 */
public class TrialInfoDialog extends BaseDialog {

    private TextView tipText;
    private LinearLayout trialLayout;
    private LinearLayout fallbackLayout;
    private ImageView closeImage;
    private TextView confirmText;
    private TextView cancelText;
    private TextView helpText;

    public TrialInfoDialog(Activity activity, int gravity, ActionListener callback, String info) {
        super(activity, gravity, callback, info);
    }

    @Override
    public void initViews() {
        tipText = findViewById(R.id.ts_text);
        // The span markup and its colour style are passed as written, so the rich-text helper
        // decides how they are shown.
        RichTextHelper.setRichTextWithJump(activity, tipText,
                "请先确保游戏里的id与试玩信息里的一致，<span style=\"color:#FF752F!important;\">试玩范围</span>也正确，然后退出游戏重新登陆，再返回本页刷新试试～");
        confirmText = findViewById(R.id.ll_close);
        cancelText = findViewById(R.id.tv_cancel);
        helpText = findViewById(R.id.tv_feedback);
        closeImage = findViewById(R.id.iv_close);

        trialLayout = findViewById(R.id.ll_trial);
        fallbackLayout = findViewById(R.id.ll_fallback);

        // A blank or null text selects the fallback section, so exactly one of the two sections is
        // visible.
        if (StringUtil.isNotBlank(text)) {
            trialLayout.setVisibility(View.VISIBLE);
            fallbackLayout.setVisibility(View.GONE);
        } else {
            trialLayout.setVisibility(View.GONE);
            fallbackLayout.setVisibility(View.VISIBLE);
        }

        confirmText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        helpText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm, cancel and the close icon share one path: the listener runs first, and then
            // the dialog closes.
            case R.id.ll_close:
            case R.id.tv_cancel:
            case R.id.iv_close:
                if (callback != null) {
                    callback.onAction();
                }
                dismiss();
                break;
            // Feedback closes the dialog first, then notifies the listener, and only then opens
            // customer service over the activity.
            case R.id.tv_feedback:
                dismiss();
                if (callback != null) {
                    callback.onAction();
                }
                ActivityNavigator.openCustomerService(activity);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_trial_info;
    }
}
