/*
 * Binds the dialog_every_day_hong_bao layout to four typed text views plus its RelativeLayout
 * root: inflate creates the tree, bind finds each child by ID and throws at the first one absent,
 * and the holder keeps the references unchanged afterward.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.textview.DinTextView;

/**
 * 布局视图绑定，按 ID 查找并持有子视图
 */
public final class TaskItemBinding {
    /**
     * priceText is the only field typed as DinTextView, so the view with ID subtitle_2 must be
     * that class or a subclass.
     */
    public final DinTextView priceText;
    public final TextView countText;
    public final TextView subtitleText;
    public final TextView titleText;

    private final RelativeLayout rootLayout;

    private TaskItemBinding(
            RelativeLayout rootLayout,
            TextView titleText,
            TextView subtitleText,
            DinTextView priceText,
            TextView countText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Lookups run in order and stop at the first failure; the root cast happens last, so a root
     * that is not a RelativeLayout fails only after all four children are found.
     */
    public static TaskItemBinding bind(View rootView) {
        int viewId;

        viewId = R.id.title_text_8;
        TextView titleText = rootView.findViewById(viewId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The view with ID tv_gold is stored as subtitleText; trace fields to the layout by ID.
        viewId = R.id.tv_gold;
        TextView subtitleText = rootView.findViewById(viewId);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.subtitle_2;
        DinTextView priceText = rootView.findViewById(viewId);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.count_text_5;
        TextView countText = rootView.findViewById(viewId);
        if (countText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        return new TaskItemBinding((RelativeLayout) rootView, titleText, subtitleText, priceText, countText);
    }

    /**
     * No parent is given, so the root's layout_ attributes yield no LayoutParams until it is added
     * to a container.
     */
    public static TaskItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TaskItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, if non-null, only supplies LayoutParams; when attachToParent is true it must be
        // non-null because addView is called on it.
        View view = inflater.inflate(R.layout.dialog_every_day_hong_bao, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
