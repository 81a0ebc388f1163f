/*
 * Two-choice confirmation dialog for the daily red packet that carries no data of its own: the
 * label view confirms and the icon view cancels. Both paths notify the optional ActionListener
 * before dismissing, so the caller's handler runs while the dialog is still showing.
 */
package com.belnelin.huluz.everydayhongbao.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.ImageTitleBinding2;

/**
 * 每日红包确认弹框
 */

public class EveryDayHongBaoConfirmDialog extends AbstractBaseDialog<ImageTitleBinding2> {

    public EveryDayHongBaoConfirmDialog(Activity activity,  ActionListener callback) {
        super(activity, false, false, callback);
    }

    /**
     * The callback may be null, in which case confirming just dismisses.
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
        binding = ImageTitleBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams windowParams) {
        windowParams.dimAmount = 0.6f;
        windowParams.width = ScreenUtil.dpToPx(context, 270);
    }

    @Override
    public void initData() {
        // Listeners are wired here rather than in initListener, which stays empty; the label maps
        // to confirm and the icon to cancel.
        binding.label.setOnClickListener(v -> onConfirmClick(v));
        binding.icon.setOnClickListener(v -> onCancelClick(v));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

}
