/*
 * Dialog that shows a reward amount as +amount元, with a tappable close text that reports a cancel
 * to the callback and then dismisses.
 */
package com.belnelin.huluz.activity.welfare.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.ItemTextPairBinding;

public class RewardDialog extends AbstractBaseDialog<ItemTextPairBinding> {
    private float amount;

    public RewardDialog(Context context, float amount, ActionListener callback) {
        super(context, false, false, callback);
        this.amount = amount;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setupContentView() {
        binding = ItemTextPairBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // The subtitle view serves as the close control.
        binding.subtitleText.setOnClickListener(view -> {
            onCloseClicked(view);
        });
    }

    private void onCloseClicked(View view) {

        // With a null callback the tap neither reports nor dismisses.
        if (callback != null) {
            callback.onCancelAction();
            dismiss();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initListener() {
        // Float concatenation keeps a decimal: 1.5f shows +1.5元 and 2f shows +2.0元.
        binding.titleText.setText("+"+amount+"元");
    }

    /**
     * Left empty, so the window params stay as they are.
     */
    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
    }
}
