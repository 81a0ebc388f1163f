/*
 * Offers a daily red-packet reward, showing the entity's current receive amount with confirm and
 * cancel buttons. Confirm maps to the listener's onAction and cancel to onCancelAction, and each
 * then dismisses the dialog. All display and listener setup happens in initListener, leaving
 * initData empty.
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
import com.belnelin.huluz.binding.EveryDayHongBaoRewardBinding;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoEntity;

/**
 * 每日红包奖励弹框
 */

public class EveryDayHongBaoRewardDialog extends AbstractBaseDialog<EveryDayHongBaoRewardBinding> {

    /**
     * Dereferenced without a null check in initListener, so callers must pass a non-null entity.
     */
    private EveryDayHongBaoEntity entity;

    public EveryDayHongBaoRewardDialog(Activity activity, EveryDayHongBaoEntity entity, ActionListener callback) {
        super(activity, false, false, callback);
        this.entity = entity;
    }

    /**
     * The callback is optional; with none set, the click only dismisses.
     */
    private void onConfirmClick(View v) {
        if(callback != null) {
            callback.onAction();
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
        binding = EveryDayHongBaoRewardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams windowParams) {
        windowParams.dimAmount = 0.6f;
        windowParams.width = ScreenUtil.dpToPx(context, 270);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initListener() {
        // Only the current receive amount is shown; no other entity field is read.
        binding.receiveMoneyText.setText(StringUtil.formatFloatGrouped(entity.currentReceiveMoney ,2));
        binding.confirmButton.setOnClickListener(v -> onConfirmClick(v));
        binding.cancelButton.setOnClickListener(v -> onCancelClick(v));
    }
}
