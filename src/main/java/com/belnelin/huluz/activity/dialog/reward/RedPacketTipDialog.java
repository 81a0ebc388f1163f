/*
 * Tip shown before claiming a bounty red packet. It renders a rich-text line naming the remaining
 * amount and offers confirm and close. Confirm (binding.first) dismisses and then calls onAction;
 * close (binding.third) only dismisses and never notifies the listener.
 */
package com.belnelin.huluz.activity.dialog.reward;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.ThreeTextRelativeBinding;
import com.belnelin.huluz.util.RichTextHelper;

/**
 * 赏金红包提示
 */
public class RedPacketTipDialog extends AbstractBaseDialog<ThreeTextRelativeBinding> {
    private String amount;

    public RedPacketTipDialog(Activity context, String amount, ActionListener listener) {
        super(context, false, false, listener);
        this.amount=amount;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        dismiss();
        if(callback!=null){
            callback.onAction();
        }
    }

    @Override
    public void setupContentView() {
        binding= ThreeTextRelativeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        // Only the width is set here, at 300dp.
        params.width= ScreenUtil.dpToPx(context,300);
    }

    @Override
    public void initData() {
        binding.third.setOnClickListener(v->onCloseClick(v));
        binding.first.setOnClickListener(v->onConfirmClick(v));
    }

    @Override
    public void initListener() {
        // The amount string is inserted unchanged inside a colored span followed by 元, so "8.8" is
        // highlighted as 8.8元. A null amount would print as "null".
        String text="领取该赏金红包后，还可开启剩余的红包，共<span style=\"color:#F89A6C!important\">"+this.amount+"元</span>";
        RichTextHelper.setRichTextWithAction(context,binding.desc,text);
    }

    @Override
    public void onClick(View v) {

    }
}
