/*
 * Shows a cash-out amount in a dialog whose window width is set to screenWidth; the only listener
 * call it makes is a cancel action. setupContentView inflates CardItemBinding, initData wires the
 * action icon, and initListener sizes the content frame from screenWidth.
 */
package com.belnelin.huluz.lottery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.CardItemBinding;

/**
 * @Description 提现成功弹窗
 */
public class CashOutSuccessDialog extends AbstractBaseDialog<CardItemBinding> {

    public CashOutSuccessDialog(Activity context, String notice, ActionListener actionListener) {
        super(context, "", false, false, actionListener);
    }

    @Override
    public void setupContentView() {
        binding = CardItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams window) {
        window.width = screenWidth;
    }

    @Override
    public void initData() {
        binding.actionIcon.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // The frame is 75 dp narrower than screenWidth with a 300:317 width-to-height ratio; e.g.
        // 1080 px with 75 dp = 225 px gives 855, and 855 × 317 / 300 = 903 after integer division.
        int cWhidth = screenWidth - ScreenUtil.dpToPx(context, 75.0F);
        int cHeight = cWhidth * 317 / 300;

        ScreenUtil.setViewSize((Activity) context, binding.frameContainer, cWhidth, cHeight);
    }

    @SuppressLint("SetTextI18n")
    public void showAmount(float amount) {
        binding.priceText.setText(StringUtil.formatFloatGrouped(amount,1));
        binding.nameText.setText("\u606d\u559c\u63d0\u73b0 " + StringUtil.formatFloatGrouped(amount, 1) + " \u5143");
    }

    @Override
    public void onClick(View v) {
        // Any tap on the action icon reports onCancelAction and then dismisses; this dialog offers
        // no positive action.
        callback.onCancelAction();
        dismiss();
    }

}
