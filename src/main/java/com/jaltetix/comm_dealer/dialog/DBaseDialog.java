/*
 * Provides the shared shell for the dialogs. It applies a transparent dialog theme and inflates a
 * base layout whose LinearLayout is exposed to subclasses as the container. It then sizes the
 * window to full width and content height at the requested gravity.
 */
package com.jaltetix.comm_dealer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jaltetix.comm_dealer.R;

public class DBaseDialog extends Dialog {
    protected Activity mActivity;

    protected LinearLayout mLlDaolog;

    /**
     * These colour resource ids are resolved by subclasses through getResources().getColor().
     */
    protected final int mTitleColor = R.color.gray;
    protected final int mContentColor = R.color.black;
    protected final int mBtnColor = R.color.gray;

    public DBaseDialog(Activity activity, int gravity) {
        super(activity, R.style.Theme_TransparentDialog);
        mActivity = activity;
        initUI(gravity);
    }

    protected void initUI(int gravity) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base, null);
        setContentView(view);
        getWindow().setGravity(gravity);
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mLlDaolog = (LinearLayout) view.findViewById(R.id.ll_dialog);
    }
}
