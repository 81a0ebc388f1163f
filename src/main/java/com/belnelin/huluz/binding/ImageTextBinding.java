/*
 * Binds the dialog_every_day_hong_bao_share layout to an icon, a text view and a
 * NoDoubleClickLinearLayout container, with a LinearLayout root. inflate creates the layout and
 * passes its root to bind. bind checks the three ids in order and throws a NullPointerException
 * naming the first one missing.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;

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
        // The inflater is told not to attach so the layout root comes back. The view is then added
        // manually, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_every_day_hong_bao_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextBinding bind(View rootView) {
        // Holds the id of the first view that could not be found
        int id;
        missingId: {
            ImageView iconView = rootView.findViewById(R.id.icon_2);
            if (iconView == null) {
                id = R.id.icon_2;
                break missingId;
            }

            // titleView is found by the id subtitle_2, the same id other bindings use for their
            // own views; the search covers only this root's subtree.
            TextView titleView = rootView.findViewById(R.id.subtitle_2);
            if (titleView == null) {
                id = R.id.subtitle_2;
                break missingId;
            }

            // container_5 must be a NoDoubleClickLinearLayout. A plain LinearLayout with this id
            // throws ClassCastException on assignment rather than returning null.
            NoDoubleClickLinearLayout contentLayout = rootView.findViewById(R.id.container_5);
            if (contentLayout == null) {
                id = R.id.container_5;
                break missingId;
            }

            // The root must itself be a LinearLayout for this cast to succeed.
            return new ImageTextBinding((LinearLayout) rootView, iconView, titleView, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
