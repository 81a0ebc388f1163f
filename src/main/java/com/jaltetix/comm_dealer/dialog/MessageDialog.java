/*
 * Centered notice dialog with a title, a message and a row of buttons. The setters create detached
 * views and store them. show() supplies a default title string when none was set, then removes and
 * re-adds title, message and buttons, so they end up in that order and repeated show() calls do
 * not duplicate them.
 */
package com.jaltetix.comm_dealer.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.R;
import com.jaltetix.comm_dealer.util.ScreenUtil;

/**
 * 提示框
 * 主要展示一些提示文字
 */

public class MessageDialog extends BaseDialog {
    private TextView titleView;
    private View messageView;
    private LinearLayout buttonLayout;

    public MessageDialog(Activity context) {
        super(context,Gravity.CENTER);
        // Casting to FrameLayout params assumes contentLayout sits in a FrameLayout in
        // dialog_base.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.leftMargin = ScreenUtil.dp2px(context, 20);
        lp.rightMargin = ScreenUtil.dp2px(context, 20);
        contentLayout.setLayoutParams(lp);
        contentLayout.setPadding(ScreenUtil.dp2px(context, 15), ScreenUtil.dp2px(context, 15), ScreenUtil.dp2px(context, 15), ScreenUtil.dp2px(context, 15));

        Window window = getWindow();
        window.setWindowAnimations(R.style.FadeInOut);
    }

    /**
     * Replaces any earlier button row and builds one right-aligned TextView per item; a null
     * listener makes the button just dismiss the dialog.
     */
    public MessageDialog addButtons(final ButtonItem... buttonItems) {
        buttonLayout = new LinearLayout(getContext());
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenUtil.dp2px(activity, 20);
        buttonLayout.setLayoutParams(lp);
        for (final ButtonItem item : buttonItems) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(item.color == 0 ? getContext().getResources().getColor(defaultColor) : item.color);
            textView.setText(item.text);
            textView.setTextSize(14);
            textView.setPadding(ScreenUtil.dp2px(activity, 10 + 5), ScreenUtil.dp2px(activity, 5),
                    ScreenUtil.dp2px(activity, 10 + 5), ScreenUtil.dp2px(activity, 5));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.listener == null) {
                        MessageDialog.this.dismiss();
                    } else {
                        item.listener.onClick();
                    }
                }
            });
            buttonLayout.addView(textView);
        }

        // With one button the dialog cannot be closed by back press or outside taps, so that
        // button is the only exit; the flags stay set after later calls.
        if (buttonItems.length == 1) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }

        return this;
    }

    public MessageDialog setMessageText(String text) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(getContext().getResources().getColor(blackColor));
        textView.setText(text);
        textView.setTextSize(16);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenUtil.dp2px(activity, 20);
        // Unlike the title, the message gets centered layout gravity.
        lp.gravity = Gravity.CENTER;
        messageView = textView;
        messageView.setLayoutParams(lp);
        return this;
    }

    public MessageDialog setTitleText(String text) {
        TextView textView = new TextView(getContext());
        // The title here is gray while the message is black, the reverse of InputDialog, whose
        // title is black.
        textView.setTextColor(getContext().getResources().getColor(grayColor));
        textView.setText(text);
        textView.setTextSize(16);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleView = textView;
        titleView.setLayoutParams(lp);

        return this;
    }

    @Override
    public void show() {
        // Without a title, the string resource tips is used, so a title always shows.
        if (titleView==null) {
            setTitleText(activity.getString(R.string.tips));
        }

        // removeView does nothing for a view not yet added, so this works on the first show() and
        // keeps repeated calls from adding the title twice.
        contentLayout.removeView(titleView);
        contentLayout.addView(titleView);
        if (messageView != null) {
            contentLayout.removeView(messageView);
            contentLayout.addView(messageView);
        }

        // Buttons are re-added last so they stay below the message.
        if (buttonLayout != null) {
            contentLayout.removeView(buttonLayout);
            contentLayout.addView(buttonLayout);
        }

        super.show();
    }
}
