/*
 * Builds a centred alert dialog inside the base dialog's container. The title, content and button
 * setters each create and store a view, and show() clears the container and adds the views in
 * title, content, buttons order. The setters can be chained in any order before show(), and
 * calling one again replaces its earlier view. A title is taken from a string resource when none
 * was set, while missing content or buttons are simply left out.
 */
package com.jaltetix.comm_dealer.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.R;

import static com.jaltetix.comm_dealer.utils.SystemUtil.dp2px;

public class DAlertDialog extends DBaseDialog {
    private TextView mVTitle;
    private View mVContent;
    private LinearLayout mVBtns;

    public DAlertDialog(Activity activity) {
        super(activity, Gravity.CENTER);
        // The cast needs the base layout to put the container inside a FrameLayout, or it throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLlDaolog.getLayoutParams();
        params.leftMargin = dp2px(mActivity, 20);
        params.rightMargin = dp2px(mActivity, 20);
        mLlDaolog.setLayoutParams(params);
        mLlDaolog.setPadding(dp2px(mActivity, 15), dp2px(mActivity, 15), dp2px(mActivity, 15), dp2px(mActivity, 15));
        getWindow().setWindowAnimations(R.style.FadeInOut);
    }

    @Override
    public void show() {
        // Supplying the default title first means the addView below never receives null.
        if (mVTitle == null) {
            title(mActivity.getString(R.string.tips));
        }
        // Clearing first lets show() run again without adding a view that already has a parent,
        // which would throw.
        mLlDaolog.removeAllViews();
        mLlDaolog.addView(mVTitle);
        if (mVContent != null) {
            mLlDaolog.addView(mVContent);
        }
        if (mVBtns != null) {
            mLlDaolog.addView(mVBtns);
        }
        super.show();
    }

    public DAlertDialog title(String title) {
        mVTitle = new TextView(getContext());
        mVTitle.setTextColor(getContext().getResources().getColor(mTitleColor));
        mVTitle.setText(title);
        mVTitle.setTextSize(16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mVTitle.setLayoutParams(params);
        return this;
    }

    public DAlertDialog content(String content) {
        mVContent = new TextView(getContext());
        ((TextView) mVContent).setTextColor(getContext().getResources().getColor(mContentColor));
        ((TextView) mVContent).setText(content);
        ((TextView) mVContent).setTextSize(16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 20dp gap separates the text from the title, and centre gravity asks the container to
        // centre the text.
        params.topMargin = dp2px(mActivity, 20);
        params.gravity = Gravity.CENTER;
        mVContent.setLayoutParams(params);
        return this;
    }

    public DAlertDialog content(View view) {
        // The caller's view is used as is, but its layout params are replaced with full width and
        // a 20dp top margin.
        mVContent = view;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp2px(mActivity, 20);
        mVContent.setLayoutParams(params);
        return this;
    }

    public DAlertDialog btns(final DDialogBtnItem... list) {
        mVBtns = new LinearLayout(getContext());
        mVBtns.setOrientation(LinearLayout.HORIZONTAL);
        mVBtns.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp2px(mActivity, 20);
        mVBtns.setLayoutParams(params);
        for (final DDialogBtnItem item : list) {
            TextView vBtn = new TextView(getContext());
            // A colour of 0 selects the default button colour resource; any other value is used
            // directly as a colour int, e.g. 0xFFFF0000 gives red text.
            vBtn.setTextColor(item.color == 0 ? getContext().getResources().getColor(mBtnColor) : item.color);
            vBtn.setText(item.text);
            vBtn.setTextSize(14);
            vBtn.setPadding(dp2px(mActivity, 15), dp2px(mActivity, 5), dp2px(mActivity, 15), dp2px(mActivity, 5));
            vBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the button closes the dialog; with one, only the listener
                    // runs, so the dialog stays open unless the listener dismisses it.
                    if (item.listener == null) {
                        dismiss();
                    } else {
                        item.listener.onClick();
                    }
                }
            });
            mVBtns.addView(vBtn);
        }
        /*仅1个按钮*/
        if (list.length == 1) {
            // With a single button, back presses and outside touches are disabled, so that button
            // is the only way out.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }
}
