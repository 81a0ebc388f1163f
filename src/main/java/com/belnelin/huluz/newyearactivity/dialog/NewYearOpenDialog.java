/*
 * Full-screen dialog that shows a won amount, with two buttons for the caller and a two-part slide
 * animation. setupContentView creates messageHandler, and initListener sizes the icons and fills
 * the texts. scheduleStart then posts startTopAnimation. startTopAnimation queues message 100032,
 * which handleMessage turns into startBottomAnimation. Each animation slides a copy view onto its
 * target and, when it ends, swaps the copy for the target. updateWatchText can be called again
 * later to refresh the watch counter.
 */
package com.belnelin.huluz.newyearactivity.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.NewYearOpenDialogBinding;
import com.belnelin.huluz.guide.GuideManager;
import com.belnelin.huluz.newyearactivity.entity.NewYearIsSuccessEntity;
import com.belnelin.huluz.util.MessageHandler;

public class NewYearOpenDialog extends AbstractBaseDialog<NewYearOpenDialogBinding> implements MessageHandler.CountdownListener {

    private ObjectAnimator topAnimator;
    private ObjectAnimator bottomAnimator;

    private final NewYearIsSuccessEntity successEntity;
    /**
     * Used as the denominator in the watch counter.
     */
    private final int maxWatchNum;
    /**
     * Used to fill in the confirm button text when positive.
     */
    private final int rewardTimes;

    /**
     * Makes scheduleStart run the animation sequence at most once per dialog instance.
     */
    private boolean scheduled;

    /**
     * Assigned in setupContentView. scheduleStart and startTopAnimation dereference it, so they
     * depend on setupContentView having run first.
     */
    private MessageHandler messageHandler;

    public NewYearOpenDialog(Context context, NewYearIsSuccessEntity successEntity, int maxNum, int rewardTimes, ActionListener callback) {
        super(context, false, false, callback);
        this.maxWatchNum = maxNum;
        this.rewardTimes = rewardTimes;
        this.successEntity = successEntity;
    }

    @Override
    public void setupContentView() {
        binding = NewYearOpenDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        messageHandler = new MessageHandler(this);
        immersionBar = ImmersionBar.with((Activity) context, this);
        immersionBar.reset().init();
    }

    // Delayed message posted by the top animation starts the bottom one.
    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        // Any other message code is ignored.
        if (what == 100032) {
            startBottomAnimation();
        }
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only the callback is notified; neither button dismisses the dialog, so closing is left to
     * the caller. cancelText maps to onCancelAction and confirmText to onAction.
     */
    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onCancelAction();
        }
    }

    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onAction();
        }
    }

    @Override
    public void initData() {
        binding.cancelText.setOnClickListener(this::onCancelClick);
        binding.confirmText.setOnClickListener(this::onConfirmClick);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initListener() {
        // 80/375 of the screen width, so a 1080-pixel width gives 1080 * 80 / 375 = 230.
        int moneyHeight = screenWidth * 80 / 375;
        ScreenUtil.setViewSize((Activity) context, binding.leftIcon, screenWidth, moneyHeight);
        ScreenUtil.setViewSize((Activity) context, binding.rightIcon, screenWidth, moneyHeight);

        // 290dp converted to pixels, then scaled by 280/290. At a density of 3 that is 870 * 280 /
        // 290 = 840.
        int layoutHeight = ScreenUtil.dpToPx(context, 290.0F) * 280 / 290;
        ScreenUtil.setViewSize((Activity) context, binding.footer, screenWidth, layoutHeight);

        // With rewardTimes 3 the text reads 看3次视频领取至余额. With 0 or less, the layout's own text
        // stays.
        if (rewardTimes > 0) {
            binding.confirmText.setText("看" + rewardTimes + "次视频领取至余额");
        }

        updateWatchText();

        // A null successEntity leaves both amount texts as inflated. The same amount goes into
        // titleText and into subtitleText, the copy that slides onto it.
        if (successEntity != null) {
            binding.titleText.setText("+" + successEntity.money + "元");
            binding.subtitleText.setText("+" + successEntity.money + "元");
        }
    }

    private void startTopAnimation() {
        // rightIcon slides from its own position by a distance equal to the second value
        // GuideManager returns for leftIcon.
        int[] bottomLocation = GuideManager.getInstance().getLocation(binding.leftIcon);
        binding.rightIcon.setVisibility(View.VISIBLE);
        topAnimator = ObjectAnimator.ofFloat(binding.rightIcon, "translationY", 0, bottomLocation[1]);
        topAnimator.setDuration(300);
        topAnimator.setInterpolator(new LinearInterpolator());
        topAnimator.setRepeatCount(0);
        topAnimator.start();
        // Removing any earlier message first keeps only one pending message. It fires 200 ms into
        // the 300 ms top slide, so the bottom slide starts while the top one still has 100 ms
        // left.
        messageHandler.removeMessages(100032);
        messageHandler.sendEmptyMessageDelayed(100032, 200);

        topAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the slide ends, the moving copy is hidden and the target icon shown in its
                // place. The animator is released.
                binding.rightIcon.setVisibility(View.GONE);
                binding.leftIcon.setVisibility(View.VISIBLE);

                topAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void startBottomAnimation() {
        // Same pattern as the top slide, over 400 ms: subtitleText moves by titleText's second
        // location value and then gives way to titleText.
        int[] bottomLocation = GuideManager.getInstance().getLocation(binding.titleText);
        binding.subtitleText.setVisibility(View.VISIBLE);
        bottomAnimator = ObjectAnimator.ofFloat(binding.subtitleText, "translationY", 0, bottomLocation[1]);
        bottomAnimator.setDuration(400);
        bottomAnimator.setInterpolator(new LinearInterpolator());
        bottomAnimator.setRepeatCount(0);
        bottomAnimator.start();

        bottomAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.subtitleText.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);

                bottomAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void updateWatchText() {
        // The count is read from the app store with a default of 0. With 2 watched and maxWatchNum
        // 5 the text ends in (2/5). The method is public so the caller can refresh the counter
        // after a video.
        int hasWatch = YdApplication.getInstance().getInt("sp_new_year_watch_video_num", 0);
        String text = "观看视频秒到微信（" + hasWatch + "/" + maxWatchNum + "）";
        binding.cancelText.setText(text);
    }

    public void scheduleStart() {
        // Starts the top slide 200 ms after the first call. Later calls do nothing.
        if (!scheduled) {
            scheduled = true;
            messageHandler.postDelayed(this::startTopAnimation, 200);
        }
    }
}
