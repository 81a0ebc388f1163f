package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.binding.SimpleRootBinding;

/**
 * Loading dialog shown while a request runs; its layout (SimpleRootBinding) holds the progress
 * indicator. Unless told otherwise it cannot be cancelled, so it stays until the caller dismisses it.
 */
public class CompactBindingDialog extends AbstractBaseDialog<SimpleRootBinding> {

    public CompactBindingDialog(Activity activity, ActionListener callback) {
        super(activity, false, false, callback);
    }

    public CompactBindingDialog(Activity activity, boolean cancelable, ActionListener callback) {
        super(activity, cancelable, false, callback);
    }

    @Override
    public void setupContentView() {
        binding = SimpleRootBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
