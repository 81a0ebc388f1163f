/*
 * Shows the result of claiming a daily red packet: the amount received, the running sum, the count
 * and a status line. There is a single confirm action, which calls the listener's onAction and
 * dismisses; this dialog has no cancel path. A null entity leaves the layout's default texts in
 * place but still wires the confirm button.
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
import com.belnelin.huluz.binding.EveryDayHongBaoLinquBinding;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoLinquEntity;

/**
 * 每日红包领取结果弹框
 */

public class EveryDayHongBaoLinquDialog extends AbstractBaseDialog<EveryDayHongBaoLinquBinding> {

    /**
     * May be null; initListener checks before reading it.
     */
    private EveryDayHongBaoLinquEntity linquEntity;

    public EveryDayHongBaoLinquDialog(Activity activity, EveryDayHongBaoLinquEntity  linquEntity, ActionListener callback) {
        super(activity, false, false, callback);
        this.linquEntity = linquEntity;
    }

    private void onConfirmClick(View v) {
        if(callback != null) {
            callback.onAction();
        }

        dismiss();
    }


    @Override
    public void setupContentView() {
        binding = EveryDayHongBaoLinquBinding.inflate(getLayoutInflater());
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
        if(linquEntity != null) {
            binding.receiveMoneyText.setText(StringUtil.formatFloatGrouped(linquEntity.receiveMoney ,2) );
            binding.redSumText.setText(StringUtil.formatFloatGrouped(linquEntity.redSumMoney ,2) );
            // Concatenating with an empty string turns the int count into text, because an int
            // passed to setText would be taken as a resource id.
            binding.redCountText.setText("" + linquEntity.redCount);
            // cashProcess 0 selects the pending-review message. Any other value, such as 1, shows
            // the credited message with nickName inside the quotes.
            if(linquEntity.cashProcess == 0){
                binding.statusText.setText("微信审核中，可在提现记录查看");
            } else {
                binding.statusText.setText("已入账微信“"+linquEntity.nickName+"”零钱");
            }
        }
        binding.confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }
}
