/*
 * Shows how much a daily red packet was raised: the received amount, the raise amount and the
 * original amount, plus a line saying whether the money counts toward today or tomorrow. The
 * watchedVideo flag changes both the confirm label and whether confirming notifies the listener.
 * Cancelling always calls onCancelAction when a listener exists. Either entity may be null, in
 * which case its texts keep the layout defaults.
 */
package com.belnelin.huluz.everydayhongbao.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.DinStatsBinding;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoEntity;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayTiShengEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

/**
 * 每日红包提升金额弹框
 */

public class EveryDayTiShengDialog extends AbstractBaseDialog<DinStatsBinding> {

    private EveryDayTiShengEntity tiShengEntity;
    private EveryDayHongBaoEntity entity;
    /**
     * Public and mutable; onConfirmClick reads its value at click time, not the value passed to
     * the constructor.
     */
    public boolean watchedVideo;

    public EveryDayTiShengDialog(Activity activity,  EveryDayHongBaoEntity entity, boolean watchedVideo, EveryDayTiShengEntity tiShengEntity, ActionListener callback) {
        super(activity, false, false, callback);
        this.tiShengEntity = tiShengEntity;
        this.watchedVideo = watchedVideo;
        this.entity = entity;
    }

    private void onConfirmClick(View v) {
        // When the video was already watched, confirm is a plain close and onAction is skipped;
        // otherwise onAction runs first and the dialog then dismisses.
        if(!watchedVideo) {
            if (callback != null) {
                callback.onAction();
            }
        }

        dismiss();
    }

    private void onCancelClick(View v) {
        if(callback != null) {
            callback.onCancelAction();
        }

        dismiss();
    }


    @Override
    public void setupContentView() {
        binding = DinStatsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams windowParams) {
        windowParams.dimAmount = 0.6f;
        windowParams.width = ScreenUtil.dpToPx(context, 270);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initListener() {
        // setBoldStrike is called on noteText before its text is set below, and it is called even
        // when tiShengEntity is null.
        TaskDialogHelper.getInstance().setBoldStrike(binding.noteText);
        if(tiShengEntity != null) {
            binding.footerText.setText(StringUtil.formatFloatGrouped(tiShengEntity.receiveMoney ,2));
            binding.valueText.setText(StringUtil.formatFloatGrouped(tiShengEntity.upMoney ,2));
            binding.noteText.setText("原" + StringUtil.formatFloatGrouped(tiShengEntity.initialMoney ,2) + "元");
        }
        // The label matches the click behaviour: 了解了 only closes, while the watch-more label leads
        // to onAction.
        if(watchedVideo){
            binding.titleText.setText("了解了～");
        } else {
            binding.titleText.setText("继续观看视频 >>");
        }
        if(entity != null){
            // currentStatus 0 means the raise is counted toward tomorrow's packet; any other
            // value, such as 1, means today's.
            if(entity.currentStatus != 0) {
                binding.subtitleText.setText("已计入今日红包");
            } else {
                binding.subtitleText.setText("已计入明日红包");
            }

        }
        binding.titleText.setOnClickListener(v -> onConfirmClick(v));
        binding.icon.setOnClickListener(v -> onCancelClick(v));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

}
