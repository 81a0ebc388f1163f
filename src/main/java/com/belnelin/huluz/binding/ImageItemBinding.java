/*
 * Binds the image_item layout, whose root is a NoDoubleClickLinearLayout, holding its two image
 * views. inflate builds the tree and calls bind, which requires both ids and throws a
 * NullPointerException naming the first one missing.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.belnelin.huluz.widget.NoDoubleClickImageView;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;

/**
 * Binding class for layout
 * res/layout/image_item.xml
 */
public final class ImageItemBinding {
    private final NoDoubleClickLinearLayout rootView;

    public final SimpleDraweeView adImage;

    public final NoDoubleClickImageView adImageBg;

    private ImageItemBinding(NoDoubleClickLinearLayout rootView,
                             SimpleDraweeView adImage,
                             NoDoubleClickImageView adImageBg) {
        this.rootView = rootView;
        this.adImage = adImage;
        this.adImageBg = adImageBg;
    }

    /**
     * Returns the root that bind received. The accessor is named getRootView here, unlike getRoot
     * in the sibling bindings.
     */
    public NoDoubleClickLinearLayout getRootView() {
        return rootView;
    }

    public static ImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind searches the inflated root. A true attachToParent
        // requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ad_image;
            SimpleDraweeView adImage = rootView.findViewById(id);
            if (adImage == null) {
                break missingId;
            }

            id = R.id.ad_image_bg;
            // The ad_image_bg id must resolve to a NoDoubleClickImageView here. A plain ImageView
            // under it would fail the typed lookup with ClassCastException.
            NoDoubleClickImageView adImageBg = rootView.findViewById(id);
            if (adImageBg == null) {
                break missingId;
            }

            // Casting after both lookups means a root of another class fails only once both
            // children were found.
            return new ImageItemBinding((NoDoubleClickLinearLayout) rootView,
                    adImage, adImageBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
