/*
 * Two-choice dialog: the close button reports onAction and the secondary image reports
 * onCancelAction, and each then dismisses. The window width is screenWidth, and initListener
 * resizes the secondary image to a box 75 dp narrower than that with a 300:374 width-to-height
 * ratio.
 */
package com.belnelin.huluz.lottery;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.CloseButtonsBinding;

/**
 * @Description 带确认与取消两个操作的弹窗
 */
public class ConfirmDialog extends AbstractBaseDialog<CloseButtonsBinding> {

    public ConfirmDialog(Activity context, String notice, ActionListener actionListener) {
        super(context, "", false, false, actionListener);
    }

    @Override
    public void setupContentView() {
        binding = CloseButtonsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams window) {
        window.width = screenWidth;
    }

    @Override
    public void initData() {
        binding.closeButton.setOnClickListener(this::onPositiveClick);
        binding.secondaryImage.setOnClickListener(this::onNegativeClick);
    }

    @Override
    public void initListener() {
        int cWhidth = screenWidth - ScreenUtil.dpToPx(context, 75.0F);
        // E.g. an 855 px width gives 855 × 374 / 300 = 1065 px after integer division.
        int cHeight = cWhidth * 374 / 300;

        ScreenUtil.setViewSize((Activity) context, binding.secondaryImage, cWhidth, cHeight);
    }

    private void onPositiveClick(View view) {
        callback.onAction();
        dismiss();
    }

    private void onNegativeClick(View view) {
        callback.onCancelAction();
        dismiss();
    }

    /**
     * Clicks go through the method references set in initData, so this inherited handler is left
     * empty.
     */
    @Override
    public void onClick(View v) {

    }

}
