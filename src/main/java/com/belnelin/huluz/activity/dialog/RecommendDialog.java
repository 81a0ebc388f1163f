/*
 * Shows a promotional pop-up sized from the screen width, with a pulsing icon, and follows a
 * configured jump target when tapped. initViews sizes the panel, registers its click and starts
 * the looping scale animation. onStop cancels the animators so they stop running once the dialog
 * stops.
 */
package com.belnelin.huluz.activity.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class RecommendDialog extends BaseDialog {


    private RelativeLayout popupLayout;
    private ImageView iconImage;

    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;

    public RecommendDialog(Activity activity, int gravity, ActionListener callback) {
        super(activity, gravity, callback);
    }

    @Override
    public void initViews() {
        popupLayout = (RelativeLayout) findViewById(R.id.layout_pop_content);
        iconImage = (ImageView) findViewById(R.id.iv_icon);
        // The panel is the screen width less 60dp, and its height follows a 440:315 ratio. A 1020
        // px width gives 1020 * 440 / 315 = 1424 px after integer division.
        int width = ScreenUtil.screenWidth(activity) - ScreenUtil.dpIntToPx(activity, 60);
        ScreenUtil.setViewSize(activity, popupLayout, width, width * 440 / 315);
        popupLayout.setOnClickListener(this);
        startScaleAnimation(iconImage);
    }

    /**
     * Cancels and clears both animators; it can be called repeatedly because each reference is
     * null-checked first.
     */
    public void stopAnimators() {
        if (scaleXAnimator != null) {
            scaleXAnimator.cancel();
            scaleXAnimator = null;
        }
        if (scaleYAnimator != null) {
            scaleYAnimator.cancel();
            scaleYAnimator = null;
        }
    }

    /**
     * Both scale properties swing between 0.8 and 1.0 and reverse without end. The set's 800 ms
     * duration is applied to each child, so each pass in either direction takes 800 ms.
     */
    public void startScaleAnimation(View view) {
        scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.0f);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.0f);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnimator, scaleYAnimator);
        set.setDuration(800);
        set.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.layout_pop_content:
                // The target comes from the recomActivity config value. A blank value skips
                // navigation, but the dialog is still dismissed.
                String url = TaskDialogHelper.getInstance().getConfigValue("recomActivity");
                if (StringUtil.isNotBlank(url)) {
                    ActivityNavigator.handleJumpData(activity, url, "");
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopAnimators();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_recommend;
    }

}
