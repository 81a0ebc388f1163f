/*
 * Wraps the views of the dialog layout in one object, so callers reach the two side layouts and
 * three text views through typed final fields instead of repeated lookups. Either inflate overload
 * builds the view tree and passes it to bind. Bind looks up each required id in a fixed order and
 * either returns a binding with every field set or throws, naming the first id it could not find.
 * Fields are assigned once in the private constructor and never change.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;

public final class DialogBinding {
    /**
     * Bind casts the view it receives to RelativeLayout, so a root of any other type fails with
     * ClassCastException before a binding exists.
     */
    private final RelativeLayout rootView;

    public final LinearLayout boforeLeftLayout;

    public final LinearLayout boforeRightLayout;

    public final TextView txt;

    public final TextView txtLeft;

    public final TextView txtRight;

    // boforeLayout and icon are required views that are not kept.
    private DialogBinding(RelativeLayout rootView, FrameLayout boforeLayout, ImageView icon,
            LinearLayout boforeLeftLayout, LinearLayout boforeRightLayout, TextView txt,
            TextView txtLeft, TextView txtRight) {
        this.rootView = rootView;
        this.boforeLeftLayout = boforeLeftLayout;
        this.boforeRightLayout = boforeRightLayout;
        this.txt = txt;
        this.txtLeft = txtLeft;
        this.txtRight = txtRight;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater builds no layout params for the root, and the view stays
        // detached until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static DialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, while a
        // non-null parent still supplies fitting layout params; attaching is then done by hand. A
        // true attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bofore_layout;
            FrameLayout boforeLayout = (FrameLayout) rootView.findViewById(id);
            if (boforeLayout == null) {
                break missingId;
            }

            id = R.id.icon_3;
            ImageView icon = (ImageView) rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.bofore_left_layout;
            LinearLayout boforeLeftLayout = (LinearLayout) rootView.findViewById(id);
            if (boforeLeftLayout == null) {
                break missingId;
            }

            id = R.id.bofore_right_layout;
            LinearLayout boforeRightLayout = (LinearLayout) rootView.findViewById(id);
            if (boforeRightLayout == null) {
                break missingId;
            }

            id = R.id.txt;
            TextView txt = (TextView) rootView.findViewById(id);
            if (txt == null) {
                break missingId;
            }

            id = R.id.txt_left;
            TextView txtLeft = (TextView) rootView.findViewById(id);
            if (txtLeft == null) {
                break missingId;
            }

            id = R.id.txt_right;
            TextView txtRight = (TextView) rootView.findViewById(id);
            if (txtRight == null) {
                break missingId;
            }

            return new DialogBinding((RelativeLayout) rootView, boforeLayout, icon, boforeLeftLayout,
                    boforeRightLayout, txt, txtLeft, txtRight);
        }
        // Reached only through a break, so id still holds the lookup that returned null;
        // getResourceName turns it into the package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
