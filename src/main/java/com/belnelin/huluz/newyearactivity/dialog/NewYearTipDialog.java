/*
 * Dialog as wide as the screen that shows a given tip text under a scaled icon. Tapping the
 * container closes it through the callback. setupContentView inflates the binding and applies
 * ImmersionBar, and initListener sizes the icon and sets the text.
 */
package com.belnelin.huluz.newyearactivity.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.NewYearTipDialogBinding;

public class NewYearTipDialog extends AbstractBaseDialog<NewYearTipDialogBinding> {
    private final String text;

    public NewYearTipDialog(Context context, String text, ActionListener callback) {
        super(context, false, false, callback);
        this.text = text;
    }

    @Override
    public void setupContentView() {
        binding = NewYearTipDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        immersionBar = ImmersionBar.with((Activity) context, this);
        immersionBar.reset().init();
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        params.width = screenWidth;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Notifies and dismisses only when a callback was supplied; with no callback, a tap does
     * nothing.
     */
    private void onCloseClick(View view) {
        if (callback != null) {
            callback.onCancelAction();
            dismiss();
        }
    }

    @Override
    public void initData() {
        binding.container.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void initListener() {
        // The icon height is 80/375 of the screen width; a 1080-pixel screen gives 230.
        ScreenUtil.setViewSize((Activity) context, binding.icon, screenWidth, screenWidth * 80 / 375);
        binding.text.setText(text);
    }
}
