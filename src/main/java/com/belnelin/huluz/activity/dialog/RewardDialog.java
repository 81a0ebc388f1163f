/*
 * Reports a finished reward. It shows scale as today's amount, threshold in the subtitle and their
 * sum as the total, then uses count to choose both the button text and the button's action. The
 * button pulses through two scale animators kept in fields so that onStop can cancel them. A count
 * of 1 hands control back through callback.onCancelAction, 2 opens the sign-in page, and 3 or 4
 * broadcast the to-main action and finish the activity; any other count keeps the layout's button
 * text and the button only dismisses.
 */
package com.belnelin.huluz.activity.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.manager.ActivityNavigator;

public class RewardDialog extends BaseDialog {

    private TextView totalAmountText;
    private TextView todayAmountText;
    private TextView subtitleText;
    private TextView actionButton;
    private ImageView closeIcon;

    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;

    public RewardDialog(Activity activity, int gravity, ActionListener callback, float todayCash, float totalCash, int count) {
        super(activity, gravity, callback, todayCash, totalCash, count);
    }

    // 按钮循环缩放的呼吸动画
    private void startPulse(View view) {
        int duration = 1000;
        float startValue = 1.05f;
        float endValue = 1.00f;
        int repeatCount = ValueAnimator.INFINITE;

        // Each animator runs from 1.05 to 1.00 and, with REVERSE and INFINITE, back again without
        // end, so the button swings between 105% and 100% of its size until stopPulse cancels it.
        scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", startValue, endValue);
        scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleXAnimator.setRepeatCount(repeatCount);

        scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", startValue, endValue);
        scaleYAnimator.setRepeatCount(repeatCount);
        scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        // setDuration on the set applies 1000 ms to both children, so the button shrinks for one
        // second and grows back over the next.
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * Cancels each animator held in a field and then nulls it, so a second call does nothing; the
     * AnimatorSet itself is not kept.
     */
    private void stopPulse() {
        if (scaleXAnimator != null) {
            scaleXAnimator.cancel();
            scaleXAnimator = null;
        }

        if (scaleYAnimator != null) {
            scaleYAnimator.cancel();
            scaleYAnimator = null;
        }
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        closeIcon = findViewById(R.id.close);
        closeIcon.setOnClickListener(this);

        totalAmountText = findViewById(R.id.tv_total_reward_amount);
        todayAmountText = findViewById(R.id.tv_current_reward_amount);
        subtitleText = findViewById(R.id.tv_subtitle);

        subtitleText.setText(StringUtil.formatFloatGrouped(threshold,2));
        todayAmountText.setText(StringUtil.formatFloatGrouped(scale,2));
        // The total is computed here rather than passed in: a scale of 1.5 and a threshold of 10
        // send 11.5 to formatFloatGrouped, with the same argument 2 as the other two texts.
        totalAmountText.setText(StringUtil.formatFloatGrouped(scale + threshold,2));
        actionButton = findViewById(R.id.tv_confirm);
        actionButton.setOnClickListener(this);

        // These branches match the ones in onClick; a count outside 1 to 4 keeps the layout's
        // button text.
        if(count == 1){
            actionButton.setText("再次开启今日任务 >>");
        }else if(count == 2){
            actionButton.setText("去签到领1元 >>");
        }else if(count == 3){
            actionButton.setText("继续赚钱  >> ");
        }else if(count == 4){
            actionButton.setText("继续赚钱  >> ");
        }
        startPulse(actionButton);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reward_success;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_confirm:
                // dismiss runs first for every count, before any navigation, broadcast or
                // finishing of the activity.
                dismiss();
                if(count == 1){
                    if(callback != null){
                        callback.onCancelAction();
                    }
                }else if(count == 2){
                    ActivityNavigator.openCommenSign(activity);
                }else if(count == 3){
                    // The action is sent as a plain broadcast before the hosting activity finishes
                    // itself.
                    Intent intent = new Intent("com.belnelin.huluz.action_to_main");
                    activity.sendBroadcast(intent);

                    activity.finish();
                }else if(count == 4){
                    Intent intent = new Intent("com.belnelin.huluz.action_to_main");
                    activity.sendBroadcast(intent);

                    activity.finish();
                }
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stopping the dialog cancels the infinite pulse, which would otherwise keep running.
        stopPulse();
    }
}
