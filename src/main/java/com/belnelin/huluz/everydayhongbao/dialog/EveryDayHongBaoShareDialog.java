/*
 * Shows the daily red packet's current amount. Confirming notifies the listener, sends a broadcast
 * with a fixed action string, and dismisses. Cancelling only calls onCancelAction and dismisses.
 * The content layout is the confirm target and the icon view the cancel target.
 */
package com.belnelin.huluz.everydayhongbao.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.ImageTextBinding;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoEntity;

/**
 * 显示每日红包金额，确认后发广播跳转每日红包
 */
public class EveryDayHongBaoShareDialog extends AbstractBaseDialog<ImageTextBinding> {

    private EveryDayHongBaoEntity entity;

    public EveryDayHongBaoShareDialog(Activity activity, EveryDayHongBaoEntity entity, ActionListener callback) {
        super(activity, false, false, callback);
        this.entity = entity;
    }

    private void onConfirmClick(View v) {
        if(callback != null){
            callback.onAction();
        }

        // The broadcast is sent whether or not a callback is set, after the listener has run. It
        // is implicit, so delivery depends on which receivers register for this action.
        Intent intent = new Intent("com.belnelin.huluz.action_to_everyday_hongbao");
        context.sendBroadcast(intent);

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
        binding = ImageTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams windowParams) {
        windowParams.dimAmount = 0.6f;
        windowParams.width = ScreenUtil.dpToPx(context, 270);
    }

    @Override
    public void initData() {
        binding.contentLayout.setOnClickListener(v -> onConfirmClick(v));
        binding.iconView.setOnClickListener(v -> onCancelClick(v));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {
        // entity must be non-null here; only currentReceiveMoney is displayed, with two fraction
        // digits.
        binding.titleView.setText(StringUtil.formatFloatGrouped(entity.currentReceiveMoney ,2));
    }
}
