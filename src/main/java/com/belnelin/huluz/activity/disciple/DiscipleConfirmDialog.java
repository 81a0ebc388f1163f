/*
 * Two-button confirmation dialog on a TwoButtonsBinding layout. The left button only dismisses it,
 * and the right button reports to the ActionListener through onCancelAction and then dismisses.
 * initData uses the binding, so it relies on setupContentView having run first.
 */
package com.belnelin.huluz.activity.disciple;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.TwoButtonsBinding;

public class DiscipleConfirmDialog extends AbstractBaseDialog<TwoButtonsBinding> {

    public DiscipleConfirmDialog(Activity context, ActionListener listener) {
        super(context, listener);
    }

    /**
     * Left empty because both buttons get their own lambda listeners in initData.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public void setupContentView() {
        binding = TwoButtonsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        // Only the width is set here, 270dp converted to pixels for the device's screen density.
        params.width = ScreenUtil.dip2px(context, 270.0F);
    }

    @Override
    public void initData() {
        // Cancel closes the dialog without telling the listener, so the caller sees no callback
        // for it.
        binding.leftButton.setOnClickListener(view -> onCancelClick(view));
        binding.rightButton.setOnClickListener(view -> onConfirmClick(view));
    }

    @Override
    public void initListener() {
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // The listener runs before dismiss(), while the dialog is still showing; TotalDiscipleFragment confirms in
        // onCancelAction.
        callback.onCancelAction();
        dismiss();
    }
}
