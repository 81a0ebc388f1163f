/*
 * Binds the dialog_red_packet_tip layout, a RelativeLayout root with three TextViews. bind finds
 * name_text_2, tv_des and desc_text_2 in that order and throws with the resource name of the first
 * missing id. inflate builds the tree, can attach it, and then delegates to bind.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iBookStar.R;

public final class ThreeTextRelativeBinding {
    private final RelativeLayout rootView;

    public final TextView first;

    public final TextView desc;

    public final TextView third;

    private ThreeTextRelativeBinding(RelativeLayout rootView, TextView first, TextView desc,
            TextView third) {
        this.rootView = rootView;
        this.first = first;
        this.desc = desc;
        this.third = third;
    }

    /**
     * The field named third comes from desc_text_2 and desc comes from tv_des, so field names do
     * not match ids one to one. A missing desc_text_2 is reported only after the other two are
     * found.
     */
    public static ThreeTextRelativeBinding bind(View rootView) {
        int id;
        id = R.id.name_text_2;
        TextView first = rootView.findViewById(R.id.name_text_2);
        if (first != null) {
            id = R.id.tv_des;
            TextView desc = rootView.findViewById(R.id.tv_des);
            if (desc != null) {
                id = R.id.desc_text_2;
                TextView third = rootView.findViewById(R.id.desc_text_2);
                if (third != null) {
                    return new ThreeTextRelativeBinding((RelativeLayout) rootView, first, desc, third);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Builds the view with no parent, leaving it detached and without parent layout params.
     */
    public static ThreeTextRelativeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ThreeTextRelativeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_red_packet_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
