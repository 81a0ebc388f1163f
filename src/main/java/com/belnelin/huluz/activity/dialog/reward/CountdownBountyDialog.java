/*
 * Bounty red-packet dialog that shows the reward amount and a live countdown, and claims the
 * bounty when the image is tapped. A MessageHandler posts a self-rescheduling message every
 * second; each tick lowers remainingMillis by one and redraws it, and the dialog closes when the
 * value reaches zero. A successful claim notifies onCancelAction and opens the bounty detail
 * screen, and any non-null response shows its message and dismisses. onStop clears pending ticks
 * so none fire after the dialog has stopped.
 */
package com.belnelin.huluz.activity.dialog.reward;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.TimeUtils;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.ImageTitleBinding;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.bounty.RgetOpenBountyRequset;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.bounty.OpenBountyResult;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.MessageHandler;

/**
 * 赏金红包
 */
public class CountdownBountyDialog extends AbstractBaseDialog<ImageTitleBinding> implements MessageHandler.CountdownListener {
    private float rewardAmount;
    /**
     * Lowered by one on each one-second tick. A starting value of 3 becomes 2, then 1, then 0, and
     * the dialog closes on the third tick, about three seconds after initListener.
     */
    private long remainingMillis;
    private MessageHandler countdownHandler;

    public CountdownBountyDialog(Activity context, float amount, long remainMillis, ActionListener listener) {
        super(context, false, false, listener);
        this.remainingMillis = remainMillis;
        this.rewardAmount = amount;
    }

    private void onOpenClick(View view) {
        //领取赏金红包
        HttpHelper.sendRequest(new RgetOpenBountyRequset(), new JsonResponseHandler(context, OpenBountyResult.class) {
            @Override
            public void onResultReceived(BaseResult baseResult) {
                super.onResultReceived(baseResult);
                OpenBountyResult result = (OpenBountyResult) baseResult;
                // A null result is ignored and the dialog stays open. On failure the server
                // message is still toasted and the dialog closes.
                if (result != null) {
                    if (result.success) {
                        if (callback != null) {
                            callback.onCancelAction();
                        }
                        ActivityNavigator.openBountyDetail((Activity) context);
                    }
                    ToastUtil2.showShort((Activity) context, result.msg);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void setupContentView() {
        binding = ImageTitleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void handleMessage(Message msg) {
        // Only the countdown message code is handled; any other message is ignored.
        if (msg.what == 300001) {

            remainingMillis = remainingMillis - 1;
            if (remainingMillis > 0) {
                binding.time.setText(TimeUtils.formatCountdown(remainingMillis));
                //然后可以再向Handler发送一个消息，一秒钟后再处理这个消息
                countdownHandler.removeMessages(300001);
                countdownHandler.sendEmptyMessageDelayed(300001, 1000L);
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        params.width = ScreenUtil.dpToPx(context, 300);
        params.height=ScreenUtil.dpToPx(context, 356);
    }

    @Override
    public void initData() {
        binding.image.setOnClickListener(v -> onOpenClick(v));
    }

    @Override
    public void initListener() {

        // The handler is created here, so onStop depends on initListener having run first.
        countdownHandler = new MessageHandler(this);

        binding.subtitle.setText(StringUtil.formatFloatGrouped(this.rewardAmount, 1));

        String time = TimeUtils.formatCountdown(remainingMillis);
        binding.time.setText(time);

        //让倒计时自动减1
        countdownHandler.removeMessages(300001);
        countdownHandler.sendEmptyMessageDelayed(300001, 1000L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing null removes every pending message and callback, which ends the countdown if the
        // dialog stops before reaching zero.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {

    }
}
