/*
 * Binds the image_row layout and exposes three TextViews plus the LinearLayout root. bind requires
 * five views in order: cover_image_2, container_4, title_text_9, second_2 and third_2. It throws
 * naming the first missing one. The ImageView and RelativeLayout lookups act as presence checks:
 * the binding exposes only the text views and root, yet removing either of those two views from
 * the layout makes bind throw.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;

public final class ImageRowBinding {
    private final LinearLayout rootView;

    public final TextView first;

    public final TextView second;

    public final TextView third;

    private ImageRowBinding(LinearLayout rootView, ImageView image, RelativeLayout action,
            TextView first, TextView second, TextView third, LinearLayout root) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * id follows each lookup, so a layout missing container_4 passes the first check and fails
     * with a message naming container_4. The root is cast to LinearLayout only after all five
     * views are found, so a wrong root type shows up as ClassCastException.
     */
    public static ImageRowBinding bind(View rootView) {
        int id;
        id = R.id.cover_image_2;
        ImageView image = rootView.findViewById(R.id.cover_image_2);
        if (image != null) {
            id = R.id.container_4;
            RelativeLayout action = rootView.findViewById(R.id.container_4);
            if (action != null) {
                id = R.id.title_text_9;
                TextView first = rootView.findViewById(R.id.title_text_9);
                if (first != null) {
                    id = R.id.second_2;
                    TextView second = rootView.findViewById(R.id.second_2);
                    if (second != null) {
                        id = R.id.third_2;
                        TextView third = rootView.findViewById(R.id.third_2);
                        if (third != null) {
                            LinearLayout root = (LinearLayout) rootView;
                            return new ImageRowBinding((LinearLayout) rootView, image, action, first, second, third, root);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ImageRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Not attached by the inflater, because that would return parent instead of the root.
        // Attachment is done by hand, and parent must then be non-null.
        View root = inflater.inflate(R.layout.image_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
