/*
 * Shows the daily red packet's current amount next to its original amount, which is passed to
 * setBoldStrike, and offers confirm and cancel. The entity supplies both amounts. Clicks go to the
 * ActionListener's onAction or onCancelAction, and the dialog then dismisses itself.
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
import com.belnelin.huluz.binding.TaskItemBinding;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

/**
 * 每日红包金额弹框，显示当前金额与原金额
 */

public class EveryDayHongBaoDialog extends AbstractBaseDialog<TaskItemBinding> {

    /**
     * Read in initListener for currentReceiveMoney and currrentInitialMoney, so it must be
     * non-null by then.
     */
    private EveryDayHongBaoEntity entity;

    public EveryDayHongBaoDialog(Activity activity, EveryDayHongBaoEntity entity, ActionListener callback) {
        super(activity, false, false, callback);
        this.entity = entity;
    }

    /**
     * Notifies before dismissing; with a null callback the click only closes the dialog.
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
        binding = TaskItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams windowParams) {
        windowParams.dimAmount = 0.6f;
        windowParams.width = ScreenUtil.dpToPx(context, 270);
    }

    @Override
    public void initData() {
        // The subtitle text view acts as the confirm button and the title text view as cancel.
        binding.subtitleText.setOnClickListener(v -> onConfirmClick(v));
        binding.titleText.setOnClickListener(v -> onCancelClick(v));
    }

    @Override
    public void onClick(View v) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initListener() {
        binding.priceText.setText(StringUtil.formatFloatGrouped(entity.currentReceiveMoney ,2));
        // The original amount is wrapped as 原…元, and setBoldStrike is applied to countText only
        // after that text is set.
        binding.countText.setText("原" + StringUtil.formatFloatGrouped(entity.currrentInitialMoney ,2) + "元");
        TaskDialogHelper.getInstance().setBoldStrike(binding.countText);

    }
}
