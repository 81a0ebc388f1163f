/*
 * Shows a phone number and offers to upload it, using an ImageTwoTextBinding view binding.
 * setupContentView inflates the binding, and adjustWindowParams sets the width to 270 dp. initData
 * wires the icon to close the dialog and the title to an upload broadcast. initListener writes the
 * number with a leading plus sign. The listener passed to the constructor is handed to the base
 * class.
 */
package com.belnelin.huluz.activity.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.binding.ImageTwoTextBinding;

public class PhoneUploadDialog extends AbstractBaseDialog<ImageTwoTextBinding> {

    private String phoneNumber;

    public PhoneUploadDialog(Context context, String phoneNumber, ActionListener listener) {
        super(context, listener);
        this.phoneNumber = phoneNumber;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onUploadClick(View view) {
        // The broadcast is sent before dismiss, so the receiver gets it even though the dialog
        // closes right away.
        context.sendBroadcast(new Intent("com.belnelin.huluz.action_to_upload"));
        dismiss();
    }

    @Override
    public void setupContentView() {
        binding = ImageTwoTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        params.width = ScreenUtil.dpToPx(context, 270.0f);
    }

    @Override
    public void initData() {
        binding.icon.setOnClickListener(view -> onCloseClick(view));
        binding.titleText.setOnClickListener(view -> onUploadClick(view));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initListener() {
        // A blank or null number leaves the text at its layout default. Otherwise 44 displays as
        // +44.
        if (StringUtil.isNotBlank(phoneNumber)) {
            binding.timeText.setText("+" + phoneNumber);
        }
    }

    @Override
    public void onClick(View view) {
    }
}
