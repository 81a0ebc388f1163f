package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.widget.textview.DinTextView;

/**
 * Binding for a LinearLayout root holding a DinTextView and two TextViews.
 */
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
     * Each lookup is required. id is set before each one so the NullPointerException names the
     * first view not found.
     */
    public static DinTextBinding bind(View rootView) {
        int id;
        id = 2131232238;
        DinTextView din = rootView.findViewById(2131232238);
        if (din != null) {
            id = 2131232317;
            TextView first = rootView.findViewById(2131232317);
            if (first != null) {
                id = 2131232394;
                TextView second = rootView.findViewById(2131232394);
                if (second != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException
                    // before the binding is built.
                    LinearLayout root = (LinearLayout) rootView;
                    return new DinTextBinding((LinearLayout) rootView, din, first, second, root);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * With a null parent, the root's layout_ attributes are not resolved against a parent.
     */
    public static DinTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DinTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is not attached here. addView needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(2131427506, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
