/*
 * Base for the app's custom dialogs: on construction it applies a transparent theme, inflates one
 * shared layout and positions the window. It then exposes the inner LinearLayout so subclasses can
 * add their own views to it before showing.
 */
package com.jaltetix.comm_dealer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.jaltetix.comm_dealer.R;

public class BaseDialog extends Dialog {
    /**
     * These hold color resource ids, not ARGB values, so callers must resolve them through
     * getResources().getColor.
     */
    protected final int grayColor = R.color.gray;
    protected final int blackColor = R.color.black;
    protected final int defaultColor = grayColor;
    protected Activity activity;
    protected LinearLayout contentLayout;
    public BaseDialog(Activity context,int gravity) {
        super(context, R.style.Theme_TransparentDialog);
        activity = context;
        initWindow(gravity);

    }

    protected void initWindow(int gravity) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base, null);
        setContentView(v);
        Window window = getWindow();
        window.setGravity(gravity);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout = (LinearLayout) v.findViewById(R.id.ll_dialog);
    }
}
