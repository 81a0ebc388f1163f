/*
 * Builds a wrap-content popup of three text options that share one click listener, where each of
 * three rows can be shown or collapsed. The constructor inflates the layout, binds the views and
 * applies the three hide flags, then configures the window and dims the host activity. The row
 * views are kept in fields, so the public row setters can change visibility again after
 * construction.
 */
package com.belnelin.huluz.activity.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnelin.huluz.R;

public class OptionPopup extends PopupWindow {
    private final View contentView;
    private View.OnClickListener listener;
    private Activity activity;
    private boolean hideFirst;
    private boolean hideThird;
    private boolean hideSecond;

    private LinearLayout firstRow;
    private LinearLayout secondRow;
    private LinearLayout thirdRow;
    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;

    /**
     * The hide flags arrive in first, second, third order; the fields below are assigned in a
     * different order but each to its matching name.
     */
    public OptionPopup(Activity context, View.OnClickListener listener, boolean hideFirst, boolean hideSecond, boolean hideThird) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_option_popup, null);
        this.listener = listener;
        this.activity = context;
        this.hideFirst = hideFirst;
        this.hideThird = hideThird;
        this.hideSecond = hideSecond;

        bindViews();
        setupWindow();
    }

    private void setupWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The zero alpha byte makes this background transparent, while still giving the window the
        // non-null background it needs to close on an outside tap.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFF));

        dimActivity(activity, 0.5f);
    }

    private void bindViews() {
        firstText = (TextView) contentView.findViewById(R.id.top_item);
        secondText = (TextView) contentView.findViewById(R.id.middle_item);
        thirdText = (TextView) contentView.findViewById(R.id.bottom_item);

        // The second row is the view with id layout_option; each of these rows must exist in this
        // layout, since the setters call setVisibility on them directly.
        firstRow = (LinearLayout) contentView.findViewById(R.id.first_option);
        secondRow = (LinearLayout) contentView.findViewById(R.id.layout_option);
        thirdRow = (LinearLayout) contentView.findViewById(R.id.third_option);

        firstText.setOnClickListener(listener);
        secondText.setOnClickListener(listener);
        thirdText.setOnClickListener(listener);

        // Applied after the listeners are wired, so a hidden row keeps its listener and works
        // again if it is later shown.
        setFirstRowHidden(hideFirst);
        setSecondRowHidden(hideSecond);
        setThirdRowHidden(hideThird);
    }

    /**
     * Changes the alpha of the whole activity window and adds dim-behind; the value stays until
     * something sets these window attributes again.
     */
    public void dimActivity(Activity activity, float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * GONE collapses the row so the popup's wrap-content height shrinks; VISIBLE brings it back.
     */
    public void setThirdRowHidden(boolean hidden) {
        if (hidden) {
            thirdRow.setVisibility(View.GONE);
        } else {
            thirdRow.setVisibility(View.VISIBLE);
        }
    }

    public void setSecondRowHidden(boolean hidden) {
        if (hidden) {
            secondRow.setVisibility(View.GONE);
        } else {
            secondRow.setVisibility(View.VISIBLE);
        }
    }

    public void setFirstRowHidden(boolean hidden) {
        if (hidden) {
            firstRow.setVisibility(View.GONE);
        } else {
            firstRow.setVisibility(View.VISIBLE);
        }
    }
}
