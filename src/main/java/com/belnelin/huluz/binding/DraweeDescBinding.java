/*
 * Pairs a SimpleDraweeView and a TextView from the drawee_desc layout with their LinearLayout
 * root. bind finds image_5 and then tv_des, and throws naming whichever is missing first. inflate
 * creates the tree, can attach it, and delegates to bind.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;

public final class DraweeDescBinding {
    private final LinearLayout rootView;

    public final SimpleDraweeView image;

    public final TextView desc;

    private DraweeDescBinding(LinearLayout rootView, SimpleDraweeView image, TextView desc) {
        this.rootView = rootView;
        this.image = image;
        this.desc = desc;
    }

    /**
     * If image_5 is absent the message names image_5 and tv_des is never searched, because the
     * checks stop at the first null.
     */
    public static DraweeDescBinding bind(View rootView) {
        int id;
        id = R.id.image_5;
        SimpleDraweeView image = rootView.findViewById(R.id.image_5);
        if (image != null) {
            id = R.id.tv_des;
            TextView desc = rootView.findViewById(R.id.tv_des);
            if (desc != null) {
                return new DraweeDescBinding((LinearLayout) rootView, image, desc);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static DraweeDescBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind receives the root rather than parent; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.drawee_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
