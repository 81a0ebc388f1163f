/*
 * Binds the din_text layout, a LinearLayout root holding one DinTextView and two TextViews.
 * inflate builds the tree, and bind finds title_text_9, first_3 and second_4 in turn. bind throws
 * with the name of the first missing id; otherwise it returns an instance whose three public
 * fields are all non-null.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.textview.DinTextView;

public final class DinTextBinding {
    private final LinearLayout rootView;

    public final DinTextView din;

    public final TextView first;

    public final TextView second;

    private DinTextBinding(LinearLayout rootView, DinTextView din, TextView first, TextView second,
            LinearLayout root) {
        this.rootView = rootView;
        this.din = din;
        this.first = first;
        this.second = second;
    }

    /**
     * Only the three child ids are checked. The root is cast to LinearLayout after they are found,
     * so a root of another type fails with ClassCastException rather than the missing-view error.
     */
    public static DinTextBinding bind(View rootView) {
        int id;
        id = R.id.title_text_9;
        DinTextView din = rootView.findViewById(R.id.title_text_9);
        if (din != null) {
            id = R.id.first_3;
            TextView first = rootView.findViewById(R.id.first_3);
            if (first != null) {
                id = R.id.second_4;
                TextView second = rootView.findViewById(R.id.second_4);
                if (second != null) {
                    LinearLayout root = (LinearLayout) rootView;
                    return new DinTextBinding((LinearLayout) rootView, din, first, second, root);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static DinTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DinTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Not attached by the inflater so that bind receives the root rather than the parent;
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.din_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
