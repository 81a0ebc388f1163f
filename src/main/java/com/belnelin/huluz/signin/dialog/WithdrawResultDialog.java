/*
 * Shows a withdrawal result: the amount in the number view and a message chosen by resultType. Its
 * single button reports onCancelAction to the callback and then dismisses. adjustWindowParams
 * narrows the window to 244 dp, converted to pixels.
 */
package com.belnelin.huluz.signin.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.DinTextBinding;

public class WithdrawResultDialog extends AbstractBaseDialog<DinTextBinding> {

    private float amount;
    private int resultType;

    public WithdrawResultDialog(Activity activity, float amount, int resultType, ActionListener callback) {
        super(activity, false, false, callback);

        this.amount = amount;
        this.resultType = resultType;
    }

    @Override
    public void setupContentView() {
        binding = DinTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams windowParams) {
        windowParams.width = ScreenUtil.dp2px(context, 244.0F);
    }

    @Override
    public void initData() {
        binding.second.setOnClickListener(view -> onConfirmClick(view));
    }

    @Override
    public void initListener() {
        // %s prints the float's string form, so 12.5 shows as 12.5 and 3 shows as 3.0.
        binding.din.setText(String.format("%s", amount));

        // Types 0, 1 and 2 select the pending-review, credited-to-wallet and credited-to-balance
        // messages. Any other value leaves the text the layout provides.
        if (resultType == 0) {
            binding.first.setText("微信审核中，提现记录可查看");
        } else if (resultType == 1) {
            binding.first.setText("已入账【登录微信】零钱账户");
        } else if (resultType == 2) {
            binding.first.setText("已入账葫芦余额");
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * With a null callback the button only dismisses.
     */
    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onCancelAction();
        }
        dismiss();
    }
}
