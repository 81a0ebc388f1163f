/*
 * Binding-based dialog that shows up to four HTML-formatted lines, taken from a "|"-separated
 * string, under an image sized to the dialog width. adjustWindowParams sets the width to the
 * screen width minus 76 dp and keeps it in dialogWidth. initListener then uses dialogWidth to size
 * the image before filling the rows, and initData attaches both buttons. Either button broadcasts
 * an action when mode is 1, calls the callback's onCancelAction and dismisses, so the two buttons
 * behave the same.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.binding.RewardDialogBinding;

public class TextListDialog extends AbstractBaseDialog<RewardDialogBinding> {
    private String content;
    private int mode;
    private String[] items;
    /**
     * Window width in pixels, stored by adjustWindowParams; it stays 0 until that method has run,
     * which would size the image to 0 by 0.
     */
    private int dialogWidth;

    public TextListDialog(Activity context, String content, int mode, ActionListener callback) {
        super(context, callback);
        this.content = content;
        this.mode = mode;
    }

    @Override
    public void setupContentView() {
        binding = RewardDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        // For example, a 1080 px screen where 76 dp equals 228 px gives 852 px.
        params.width = ScreenUtil.getScreenWidth((Activity) context) - ScreenUtil.dpToPx(context, 76.0F);
        dialogWidth = ScreenUtil.getScreenWidth((Activity) context) - ScreenUtil.dpToPx(context, 76.0F);
    }

    @Override
    public void initData() {
        // Listeners are attached here and content is filled in initListener; both read binding, so
        // setupContentView must have run first.
        binding.primaryButton.setOnClickListener(this::onPrimaryClick);
        binding.secondaryButton.setOnClickListener(this::onSecondaryClick);
    }

    @Override
    public void initListener() {
        // Height is 90/300 of the width with integer division, e.g. a width of 852 gives a height
        // of 255.
        ScreenUtil.setViewSize((Activity) context, binding.image, dialogWidth, dialogWidth * 90 / 300);

        // Blank content leaves the row visibility as inflated.
        if (StringUtil.isNotBlank(content)) {
            // String.split drops trailing empty pieces, so "a|b|" yields two rows; more than four
            // pieces hides every row.
            items = content.split("\\|");
            switch (items.length) {
                case 1:
                    binding.itemLayout1.setVisibility(View.VISIBLE);
                    binding.itemLayout2.setVisibility(View.GONE);
                    binding.itemLayout3.setVisibility(View.GONE);
                    binding.itemLayout4.setVisibility(View.GONE);

                    binding.itemText1.setText(StringUtil.fromHtml(items[0]));
                    break;
                case 2:
                    binding.itemLayout1.setVisibility(View.VISIBLE);
                    binding.itemLayout2.setVisibility(View.VISIBLE);
                    binding.itemLayout3.setVisibility(View.GONE);
                    binding.itemLayout4.setVisibility(View.GONE);

                    binding.itemText1.setText(StringUtil.fromHtml(items[0]));
                    binding.itemText2.setText(StringUtil.fromHtml(items[1]));
                    break;
                case 3:
                    binding.itemLayout1.setVisibility(View.VISIBLE);
                    binding.itemLayout2.setVisibility(View.VISIBLE);
                    binding.itemLayout3.setVisibility(View.VISIBLE);
                    binding.itemLayout4.setVisibility(View.GONE);

                    binding.itemText1.setText(StringUtil.fromHtml(items[0]));
                    binding.itemText2.setText(StringUtil.fromHtml(items[1]));
                    binding.itemText3.setText(StringUtil.fromHtml(items[2]));
                    break;
                case 4:
                    binding.itemLayout1.setVisibility(View.VISIBLE);
                    binding.itemLayout2.setVisibility(View.VISIBLE);
                    binding.itemLayout3.setVisibility(View.VISIBLE);
                    binding.itemLayout4.setVisibility(View.VISIBLE);

                    binding.itemText1.setText(StringUtil.fromHtml(items[0]));
                    binding.itemText2.setText(StringUtil.fromHtml(items[1]));
                    binding.itemText3.setText(StringUtil.fromHtml(items[2]));
                    binding.itemText4.setText(StringUtil.fromHtml(items[3]));
                    break;
                default:
                    binding.itemLayout1.setVisibility(View.GONE);
                    binding.itemLayout2.setVisibility(View.GONE);
                    binding.itemLayout3.setVisibility(View.GONE);
                    binding.itemLayout4.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void onPrimaryClick(View v) {
        // Only mode 1 sends the broadcast; the callback and dismiss run for every mode.
        if (mode == 1) {
            context.sendBroadcast(new Intent("com.belnelin.huluz.key_one_guanzhu"));
        }

        if (callback != null) {
            // Both buttons report onCancelAction; there is no separate confirm callback.
            callback.onCancelAction();
        }
        dismiss();
    }

    private void onSecondaryClick(View v) {
        if (mode == 1) {
            context.sendBroadcast(new Intent("com.belnelin.huluz.key_one_guanzhu"));
        }

        if (callback != null) {
            callback.onCancelAction();
        }
        dismiss();
    }

    /**
     * Left empty because the buttons use the method references set in initData.
     */
    @Override
    public void onClick(View v) {
    }
}
