/*
 * Binds the R.layout.item_image_text layout, a LinearLayout root holding an icon and a description
 * text, to typed fields. Inflate creates the tree and passes it to bind, which requires both child
 * ids and throws naming the first one missing. The root is exposed both through getRoot and as the
 * container field.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;

public final class ItemImageTextBinding {
    private final LinearLayout rootView;

    public final ImageView icon;

    /**
     * The same object as rootView, passed twice by bind.
     */
    public final LinearLayout container;

    public final TextView desc;

    private ItemImageTextBinding(LinearLayout rootView, ImageView icon, TextView desc, LinearLayout container) {
        this.rootView = rootView;
        this.icon = icon;
        this.desc = desc;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then attached only when asked, so bind always receives the item root.
        View root = inflater.inflate(R.layout.item_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemImageTextBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.icon_5;
            ImageView icon = (ImageView) rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView desc = (TextView) rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a LinearLayout fails
            // with ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            return new ItemImageTextBinding(container, icon, desc, container);
        }
        // Only two ids can appear here: icon_5 if the icon is missing, otherwise tv_des.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
