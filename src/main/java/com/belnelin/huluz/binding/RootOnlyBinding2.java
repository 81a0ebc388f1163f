/*
 * Wraps the root of the root_only2 layout with no child lookups: inflate builds it, and bind only
 * null-checks the root and casts it to LinearLayout.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Objects;

import com.belnelin.huluz.R;

public final class RootOnlyBinding2 {
    private final LinearLayout rootView;

    private RootOnlyBinding2(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static RootOnlyBinding2 bind(final View rootView) {
        // A null root throws NullPointerException with the message rootView; a non-LinearLayout
        // root throws ClassCastException on the next line.
        Objects.requireNonNull(rootView, "rootView");
        return new RootOnlyBinding2((LinearLayout) rootView);
    }

    public static RootOnlyBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.root_only2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
