/*
 * Wraps the simple_linear layout, whose root is a LinearLayout, with no child fields. bind only
 * validates and casts the root view.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iBookStar.R;

import java.util.Objects;

/**
 * Binding class for layout
 * res/layout/simple_linear.xml
 */
public final class SimpleLinearBinding {
    private final LinearLayout rootView;

    private SimpleLinearBinding(
            LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SimpleLinearBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SimpleLinearBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.simple_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimpleLinearBinding bind(View rootView) {
        // This is the only check here: a null root gives a NullPointerException with message
        // rootView. A non-LinearLayout root gives a ClassCastException on the next line.
        Objects.requireNonNull(rootView, "rootView");
        return new SimpleLinearBinding((LinearLayout) rootView);
    }
}
