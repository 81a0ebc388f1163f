/*
 * Shows a three-choice dialog backed by an ImageTextBinding2 view binding. setupContentView
 * inflates the binding and sets the window content. adjustWindowParams sets the window width to
 * 270 dp. initData wires three views to handlers. Tapping the icon or the description text reports
 * onAction to the listener, and tapping the title reports onCancelAction. Every path then
 * dismisses the dialog.
 */
package com.belnelin.huluz.activity.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.binding.ImageTextBinding2;

public class ConfirmDialog2 extends AbstractBaseDialog<ImageTextBinding2> {


    public ConfirmDialog2(Context context, ActionListener listener) {
        super(context, false, false, listener);
    }

    /**
     * The listener may be null. It runs before dismiss, so the dialog is still showing while it
     * runs.
     */
    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onAction();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onAction();
        }
        dismiss();
    }

    /**
     * This is the only handler that calls onCancelAction; the other two both report onAction.
     */
    private void onAltClick(View view) {
        if (callback != null) {
            callback.onCancelAction();
        }
        dismiss();
    }

    @Override
    public void setupContentView() {
        binding = ImageTextBinding2.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        params.width = ScreenUtil.dpToPx(context, 270.0f);
    }

    @Override
    public void initData() {
        binding.icon.setOnClickListener(view -> onConfirmClick(view));
        binding.descText.setOnClickListener(view -> onCancelClick(view));
        binding.titleText.setOnClickListener(view -> onAltClick(view));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
    }
}
