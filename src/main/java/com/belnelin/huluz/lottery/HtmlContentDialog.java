/*
 * Renders caller-supplied HTML into the title text and offers two taps: the action text opens the
 * new lottery screen through ActivityNavigator, and the icon dismisses. It uses the base
 * constructor without a notice string and adds no window sizing or work in initListener.
 */
package com.belnelin.huluz.lottery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.ImageTextItemBinding;
import com.belnelin.huluz.manager.ActivityNavigator;

/**
 * @Description 显示 HTML 内容的弹窗
 */
public class HtmlContentDialog extends AbstractBaseDialog<ImageTextItemBinding> {

    public HtmlContentDialog(Activity context, ActionListener actionListener) {
        super(context, false, false, actionListener);
    }

    @Override
    public void setupContentView() {
        binding = ImageTextItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    @Override
    public void initData() {
        binding.actionText.setOnClickListener(this::onConfirmClick);
        binding.icon.setOnClickListener(this::onCloseClick);
    }

    /**
     * The dialog is not dismissed here, so it stays showing after the navigation call.
     */
    private void onConfirmClick(View view){
        ActivityNavigator.openNewLottery((Activity) context);
    }

    private void onCloseClick(View view){
        dismiss();
    }

    @SuppressLint("SetTextI18n")
    public void setHtmlContent(String content){
        // Tags in content become styled spans through Html.fromHtml; binding must already be
        // inflated by setupContentView before this is called.
        binding.titleText.setText(Html.fromHtml(content));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {

    }

    @Override
    public void onClick(View v) {

    }
}
