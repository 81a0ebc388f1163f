/*
 * Reward dialog with a short forced wait. initListener disables the claim button, picks a starting
 * count and schedules message 70001 through countdownHandler; handleMessage decrements the count
 * each second until the button is re-enabled. Tapping the enabled button sends a ShanhuRequest. A
 * successful result sends the task-finish broadcast, a failed one toasts the server message, and
 * the dialog closes whenever onResultReceived runs. setTipText is the target of AbstractAdTask's
 * status updates.
 */
package com.belnelin.huluz.shanhu.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.tz.sdk.coral.ad.CoralAD;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.AdCardBinding;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.shanhu.ShanhuRequest;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.MessageHandler;

import java.util.Random;

public class CountdownRewardDialog extends AbstractBaseDialog<AdCardBinding> implements MessageHandler.CountdownListener {

    private TaskEntity taskEntity;
    private CoralAD coralAd;
    /**
     * The initial 5 is overwritten in initListener before the first tick runs.
     */
    private int countdownSeconds = 5;
    /**
     * Created in initListener with this dialog as its listener, so handleMessage receives its
     * messages.
     */
    private MessageHandler countdownHandler;

    public CountdownRewardDialog(Context context, TaskEntity taskEntity, CoralAD ad, ActionListener callback) {
        super(context, false, false, callback);
        this.taskEntity = taskEntity;
        this.coralAd = ad;
    }

    @Override
    public void setupContentView() {
        binding = AdCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 70001) {
            // Trace with a start of 3: the ticks at 1s and 2s show 2s and 1s, the tick at 3s
            // reaches 0 and enables the button, and no further tick is scheduled.
            countdownSeconds--;
            // Using <= 0 also covers a count already at or below zero, and it ends the chain
            // because nothing is rescheduled on this branch.
            if (countdownSeconds <= 0) {
                binding.actionAlt.setEnabled(true);
                binding.actionAlt.setAlpha(1.0f);
                binding.actionAlt.setText("领取奖励");
            } else {
                binding.actionAlt.setText("去领取奖励（" + countdownSeconds + "s)");
                // Removing before sending keeps a single pending tick, so the count drops once per
                // second.
                countdownHandler.removeMessages(70001);
                countdownHandler.sendEmptyMessageDelayed(70001, 1000L);
            }
        }
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams lp) {
        lp.width = ScreenUtil.dpToPx(context, 270.0F);
    }

    @Override
    public void initData() {
        binding.icon.setOnClickListener(this::onCloseClick);
        binding.actionAlt.setOnClickListener(this::onRewardClick);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initListener() {
        countdownHandler = new MessageHandler(this);
        // random countdown of 3 or 4 seconds before the reward can be claimed
        countdownSeconds = new Random().nextInt(2) + 3;
        // Clears any stale tick before scheduling the first one a second from now.
        countdownHandler.removeMessages(70001);
        countdownHandler.sendEmptyMessageDelayed(70001, 1000L);
        Logger.error("打印随机数", countdownSeconds + "---");

        // The label shows the starting count, such as 去领取奖励（4s), and the button stays disabled
        // until handleMessage reaches zero.
        binding.actionAlt.setText(String.format("去领取奖励（%ds)", countdownSeconds));
        binding.actionAlt.setEnabled(false);
        if (taskEntity != null) {
            if (StringUtil.isNotBlank(taskEntity.subTitle)) {
                binding.desc.setText(taskEntity.subTitle);
            }
            binding.subtitle.setText(StringUtil.formatFloatGrouped(taskEntity.stepOne, 2));
        }
        bindAdInfo();
    }

    public void setTipText(String value) {
        // Blank status text is ignored, so the tip keeps its previous value.
        if (StringUtil.isNotBlank(value)) {
            binding.action.setText(value);
        }
    }

    @Override
    public void onClick(View view) {

    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onRewardClick(View view) {
        // The reward depends on the server reply, and the broadcast goes out only when isSuccess
        // is true. CoralDownload skips its own broadcast for adId -2, so this is the only one in
        // that case.
        HttpHelper.sendRequest(new ShanhuRequest(), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                if (result != null) {
                    if (result.isSuccess()) {
                        CountdownRewardDialog.this.context.sendBroadcast(new Intent("com.example.rewards.action_shanhu_sdk_task_finish"));
                    } else {
                        ToastUtil2.showNonEmptyMessage(CountdownRewardDialog.this.context, result.msg);
                    }
                }
                // Dismisses for null, failed and successful results alike.
                CountdownRewardDialog.this.dismiss();
            }
        });
    }

    private void bindAdInfo() {
        // Fields are set only when non-blank; the ad container gets the model whenever coralAd is
        // present.
        if (coralAd != null) {
            if (StringUtil.isNotBlank(coralAd.getIcon())) {
                ImageLoader2.load(binding.image, Uri.parse(coralAd.getIcon()));
            }
            if (StringUtil.isNotBlank(coralAd.getTitle())) {
                binding.adTitle.setText(coralAd.getTitle());
            }
            if (StringUtil.isNotBlank(coralAd.getDescription())) {
                binding.adDesc.setText(coralAd.getDescription());
            }
            binding.adContainer.setAdModel(coralAd);
        }
    }
}
