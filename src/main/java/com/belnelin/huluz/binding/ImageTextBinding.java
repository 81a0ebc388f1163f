package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;

/**
 * Holds the views of one inflated layout. Every public field is checked non-null in bind, so
 * callers need not null-check them.
 */
public final class ImageTextBinding {
    private final LinearLayout rootView;

    public final ImageView iconView;

    public final TextView titleView;

    public final NoDoubleClickLinearLayout contentLayout;

    private ImageTextBinding(LinearLayout rootView, ImageView iconView, TextView titleView, NoDoubleClickLinearLayout contentLayout) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ImageTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the parent only supplies layout params. Passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(2131427526, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextBinding bind(View rootView) {
        // Holds the id of the first view that could not be found
        int id;
        // Views are looked up in this order, and the first one absent ends the block, so only that
        // id is reported.
        missingId: {
            ImageView iconView = rootView.findViewById(2131231057);
            if (iconView == null) {
                id = 2131231057;
                break missingId;
            }

            TextView titleView = rootView.findViewById(2131232308);
            if (titleView == null) {
                id = 2131232308;
                break missingId;
            }

            NoDoubleClickLinearLayout contentLayout = rootView.findViewById(2131232554);
            if (contentLayout == null) {
                id = 2131232554;
                break missingId;
            }

            // The root must itself be a LinearLayout or this cast throws ClassCastException.
            return new ImageTextBinding((LinearLayout) rootView, iconView, titleView, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
