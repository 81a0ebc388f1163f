/*
 * Binds the image, list and title views of the dialog_card_ticket layout into one immutable
 * holder. inflate creates the layout, optionally adds it to a parent, and hands the root to bind.
 * bind requires all three ids and throws a NullPointerException naming the first missing one in
 * lookup order. The root must be a LinearLayout.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

public final class DraweeRecyclerBinding {
    private final LinearLayout rootView;

    public final SimpleDraweeView imageView;

    public final CustomRecyclerView recyclerView;

    public final TextView titleText;

    private DraweeRecyclerBinding(LinearLayout rootView, SimpleDraweeView imageView,
                                  CustomRecyclerView recyclerView, TextView titleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DraweeRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DraweeRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so bind always receives the layout
        // root. A null parent together with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.dialog_card_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DraweeRecyclerBinding bind(View rootView) {
        // Holds the id of the first view that could not be found
        int id;
        // Lookups stop at the first miss. If image_view_4 is found but recycler_view_3 is not, id
        // holds recycler_view_3 and title_text_10 is never searched.
        missingId: {
            SimpleDraweeView imageView = rootView.findViewById(R.id.image_view_4);
            if (imageView == null) {
                id = R.id.image_view_4;
                break missingId;
            }

            // The generic findViewById result is cast to CustomRecyclerView on assignment. A view
            // with this id but of another type throws ClassCastException here instead of reaching
            // the null check.
            CustomRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_3);
            if (recyclerView == null) {
                id = R.id.recycler_view_3;
                break missingId;
            }

            TextView titleText = rootView.findViewById(R.id.title_text_10);
            if (titleText == null) {
                id = R.id.title_text_10;
                break missingId;
            }

            // Throws ClassCastException if the inflated or supplied root is not a LinearLayout.
            return new DraweeRecyclerBinding((LinearLayout) rootView, imageView, recyclerView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
