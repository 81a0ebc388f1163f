/*
 * Centered dialog that asks for one line of text, with an optional title and button row. The
 * setters only build and store views; show() rebuilds the content as title, input, buttons,
 * creating a new EditText each time. So getInputText works only after show(), and setNumeric
 * applies at the next show().
 */
package com.jaltetix.comm_dealer.dialog;

import android.app.Activity;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.R;
import com.jaltetix.comm_dealer.util.ScreenUtil;

public class InputDialog extends BaseDialog {
    private View titleView;
    private LinearLayout buttonLayout;
    private EditText inputView;

    /**
     * Read in show() to make the new EditText number-only.
     */
    private boolean numeric;

    public InputDialog(Activity context) {
        super(context,Gravity.CENTER);
        // The cast assumes contentLayout's parent in dialog_base is a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.leftMargin = ScreenUtil.dp2px(context, 60);
        lp.rightMargin = ScreenUtil.dp2px(context, 60);
        contentLayout.setLayoutParams(lp);
        contentLayout.setPadding(ScreenUtil.dp2px(context, 15), ScreenUtil.dp2px(context, 15), ScreenUtil.dp2px(context, 15), ScreenUtil.dp2px(context, 15));

        Window window = getWindow();
        window.setWindowAnimations(R.style.FadeInOut);
    }

    /**
     * Replaces any earlier button row. A button with color 0 uses defaultColor. One button makes
     * the dialog non-cancelable.
     */
    public InputDialog addButtons(final ButtonItem... buttonItems) {
        buttonLayout = new LinearLayout(getContext());
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenUtil.dp2px(activity, 20);
        buttonLayout.setLayoutParams(lp);
        // Each item becomes a TextView in a right-aligned row. A null listener makes the button
        // just dismiss; a set listener must dismiss the dialog itself if that is wanted.
        for (final ButtonItem item : buttonItems) {
            TextView textView = new TextView(getContext());
            // item.color is a ready color value, while defaultColor is a resource id resolved
            // here.
            textView.setTextColor(item.color == 0 ? getContext().getResources().getColor(defaultColor) : item.color);
            textView.setText(item.text);
            textView.setTextSize(14);
            textView.setPadding(ScreenUtil.dp2px(activity, 10 + 5), ScreenUtil.dp2px(activity, 5),
                    ScreenUtil.dp2px(activity, 10 + 5), ScreenUtil.dp2px(activity, 5));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.listener == null) {
                        InputDialog.this.dismiss();
                    } else {
                        item.listener.onClick();
                    }
                }
            });
            buttonLayout.addView(textView);
        }

        // One button blocks back press and outside taps so that it is the only way out; a later
        // call with more buttons does not clear these flags.
        if (buttonItems.length == 1) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }

        return this;
    }


    public InputDialog setTitleText(String text) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(getContext().getResources().getColor(blackColor));
        textView.setText(text);
        textView.setTextSize(16);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenUtil.dp2px(activity, 20);
        // Only stored; show() attaches it.
        titleView = textView;
        titleView.setLayoutParams(lp);

        return this;
    }

    /**
     * 获取用户输入的内容
     *
     * @return 用户输入的内容
     */
    public String getInputText() {
        // inputView is null before the first show(); the text is trimmed, so input of only spaces
        // returns an empty string.
        return inputView.getText().toString().trim();
    }

    /**
     * 设置仅允许输入数字
     *
     * @param isNumeric 仅允许输入数字
     */
    public InputDialog setNumeric(boolean isNumeric) {
        this.numeric = isNumeric;
        return this;
    }

    @Override
    public void show() {
        // Removing the old input and buttons lets show() run again without stacking views; text
        // typed earlier is lost because a new EditText replaces the old one.
        if (inputView != null)
            contentLayout.removeView(inputView);
        if (buttonLayout != null)
            contentLayout.removeView(buttonLayout);
        // Removing and then re-adding puts the title back before the input appended next.
        if (titleView != null) {
            contentLayout.removeView(titleView);
            contentLayout.addView(titleView);
        }

        inputView = new EditText(getContext());
        inputView.setHint("");
        inputView.setTextSize(16);
        contentLayout.addView(inputView);
        // Non-null only because addView above gave the view default LinearLayout params.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) inputView.getLayoutParams();
        lp.topMargin = ScreenUtil.dp2px(activity, 20);
        inputView.setLayoutParams(lp);

        if (numeric) {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if (buttonLayout != null)
            contentLayout.addView(buttonLayout);

        super.show();
    }
}
