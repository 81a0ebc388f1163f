/*
 * Shows a full-width image dialog whose clickable view keeps rotating and closes the dialog when
 * tapped. setupContentView inflates the binding and applies ImmersionBar. initData wires the close
 * tap, and initListener sizes the image and posts the start of the rotation. onStop cancels the
 * rotation, and timerHelper is shared between startTimer and onStop.
 */
package com.belnelin.huluz.newyearactivity.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.activity.animation.ViewAnimHelper;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.DoubleImageBinding;

public class NewYearImageDialog extends AbstractBaseDialog<DoubleImageBinding> {

    private ViewAnimHelper timerHelper;

    public NewYearImageDialog(Context context, ActionListener callback) {
        super(context, callback, 1);
    }

    @Override
    public void setupContentView() {
        binding = DoubleImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        immersionBar = ImmersionBar.with((Activity) context, this);
        immersionBar.reset().init();
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        // The width is screenWidth, the same value used as the image width in initListener.
        params.width = screenWidth;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The callback is notified and the dialog dismissed only when a callback was supplied.
     */
    private void onCloseClick(View view) {
        if (callback != null) {
            callback.onCancelAction();
            dismiss();
        }
    }

    @Override
    public void initData() {
        binding.clickableImage.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void initListener() {
        // The image height keeps a 230:375 ratio to the screen width. For width 1080 that is 1080
        // * 230 / 375 = 662 after integer division.
        ScreenUtil.setViewSize((Activity) context, binding.imageView, screenWidth, screenWidth * 230 / 375);

        // post defers creating the rotation helper until the view has been attached and laid out.
        binding.clickableImage.post(this::startTimer);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // timerHelper is still null if the dialog stops before the posted startTimer has run.
        if (timerHelper != null) {
            timerHelper.cancelRotate();
        }
    }

    private void startTimer() {
        timerHelper = new ViewAnimHelper((Activity) context, binding.clickableImage);
        timerHelper.startRotate();
    }

}
