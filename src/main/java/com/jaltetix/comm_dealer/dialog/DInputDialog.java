/*
 * Builds a centred dialog that collects typed text. The title, content and button setters store
 * views, and show() clears the container and adds them around a newly created text field. Because
 * the field is recreated on every show(), typed text does not survive a second show(), and
 * getEtText() reads the field from the latest show(). setNumber() must be called before show() for
 * numeric input to apply.
 */
package com.jaltetix.comm_dealer.dialog;

import android.app.Activity;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.R;

import static com.jaltetix.comm_dealer.utils.SystemUtil.dp2px;

/**
 * Centered dialog with an optional title, optional content, a text field and an optional button row.
 */
public class DInputDialog extends DBaseDialog {
    private TextView mVTitle;
    private View mVContent;
    private LinearLayout mVBtns;
    private EditText mEtText;
    private boolean mNumber;

    public DInputDialog(Activity activity) {
        super(activity, Gravity.CENTER);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLlDaolog.getLayoutParams();
        // The 60dp side margins make this dialog narrower than the alert dialog; the cast again
        // needs a FrameLayout parent.
        params.leftMargin = dp2px(mActivity, 60);
        params.rightMargin = dp2px(mActivity, 60);
        mLlDaolog.setLayoutParams(params);
        mLlDaolog.setPadding(dp2px(mActivity, 15), dp2px(mActivity, 15), dp2px(mActivity, 15), dp2px(mActivity, 15));
        getWindow().setWindowAnimations(R.style.FadeInOut);
    }

    @Override
    public void show() {
        // Removing all children first lets show() repeat without adding a view that already has a
        // parent.
        mLlDaolog.removeAllViews();
        if (mVTitle != null) {
            mLlDaolog.addView(mVTitle);
        }
        if (mVContent != null) {
            mLlDaolog.addView(mVContent);
        }
        mEtText = new EditText(getContext());
        mEtText.setHint("");
        mEtText.setTextSize(16);
        mLlDaolog.addView(mEtText);
        // The field is added before its params are read because addView gives it default
        // LinearLayout params; before that, getLayoutParams() would return null.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mEtText.getLayoutParams();
        params.topMargin = dp2px(mActivity, 20);
        mEtText.setLayoutParams(params);
        // Only the number input class is ever set; otherwise the EditText keeps its default input
        // type.
        if (mNumber) {
            mEtText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (mVBtns != null) {
            mLlDaolog.addView(mVBtns);
        }
        super.show();
    }


    /**
     * This only stores the flag; show() reads it when it builds the field.
     */
    public DInputDialog setNumber(boolean number) {
        mNumber = number;
        return this;
    }

    /**
     * No default title is supplied here, so a title appears only after this is called.
     */
    public DInputDialog title(String title) {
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

    public DInputDialog content(String content) {
        mVContent = new TextView(getContext());
        ((TextView) mVContent).setTextColor(getContext().getResources().getColor(mContentColor));
        ((TextView) mVContent).setText(content);
        ((TextView) mVContent).setTextSize(16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The content text gets a 20dp gap above it but, unlike the alert dialog, no centre
        // gravity.
        params.topMargin = dp2px(mActivity, 20);
        mVContent.setLayoutParams(params);
        return this;
    }

    public DInputDialog content(View view) {
        mVContent = view;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp2px(mActivity, 20);
        mVContent.setLayoutParams(params);
        return this;
    }

    public DInputDialog btns(final DDialogBtnItem... list) {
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
            // A colour of 0 falls back to the default button colour resource; any other value is
            // used as a colour int.
            vBtn.setTextColor(item.color == 0 ? getContext().getResources().getColor(mBtnColor) : item.color);
            vBtn.setText(item.text);
            vBtn.setTextSize(14);
            vBtn.setPadding(dp2px(mActivity, 15), dp2px(mActivity, 5), dp2px(mActivity, 15), dp2px(mActivity, 5));
            vBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing listener makes the button dismiss the dialog; a present listener
                    // runs alone and leaves dismissal to it.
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
            // With one button, the dialog cannot be cancelled by a back press or an outside touch.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    public String getEtText() {
        // Returns the current field's text with surrounding whitespace removed, e.g. "  42 " gives
        // "42"; it relies on show() having created the field.
        return mEtText.getText().toString().trim();
    }

    public DInputDialog listener(TextListener listener) {
        return this;
    }

    public interface TextListener {
        void onOk(String text);
    }
}
