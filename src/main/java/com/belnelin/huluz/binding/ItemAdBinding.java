/*
 * Binds the ad item layout, whose root is a NoDoubleClickLinearLayout, to fields for an image, a
 * title, a price text and a description. Inflate creates the tree under an optional parent and
 * calls bind, which checks four child ids in order and throws with the first missing name. The
 * root view is exposed twice, through getRoot and through the public container field.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;

public final class ItemAdBinding {
    private final NoDoubleClickLinearLayout rootView;

    /**
     * The same object as rootView; bind passes one reference for both.
     */
    public final NoDoubleClickLinearLayout container;

    public final SimpleDraweeView ivAdImage;

    public final TextView tvAdPrice;

    public final TextView tvAdTitle;

    public final TextView tvDesc;

    private ItemAdBinding(NoDoubleClickLinearLayout rootView, SimpleDraweeView ivAdImage,
            TextView tvAdTitle, TextView tvAdPrice, TextView tvDesc, NoDoubleClickLinearLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.ivAdImage = ivAdImage;
        this.tvAdPrice = tvAdPrice;
        this.tvAdTitle = tvAdTitle;
        this.tvDesc = tvDesc;
    }

    public NoDoubleClickLinearLayout getRoot() {
        return rootView;
    }

    public static ItemAdBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Only the parent-taking overload exists here, so callers must supply the parent argument
        // explicitly, even if it is null. Attaching is still done by hand after inflate returns
        // the item's own root.
        View root = inflater.inflate(R.layout.item_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAdBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.image_3;
            SimpleDraweeView ivAdImage = (SimpleDraweeView) rootView.findViewById(id);
            if (ivAdImage == null) {
                break missingId;
            }

            id = R.id.tv_ad_title;
            TextView tvAdTitle = (TextView) rootView.findViewById(id);
            if (tvAdTitle == null) {
                break missingId;
            }

            id = R.id.title_text_4;
            TextView tvAdPrice = (TextView) rootView.findViewById(id);
            if (tvAdPrice == null) {
                break missingId;
            }

            id = R.id.subtitle_2;
            TextView tvDesc = (TextView) rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            // The root is not looked up by id but cast directly, so the item_ad root must be a
            // NoDoubleClickLinearLayout, or bind fails with ClassCastException rather than the
            // missing-view message.
            NoDoubleClickLinearLayout container = (NoDoubleClickLinearLayout) rootView;

            // Container is passed as both the root and the last argument, which is why container
            // and getRoot return the same view.
            return new ItemAdBinding(container, ivAdImage, tvAdTitle, tvAdPrice, tvDesc, container);
        }
        // id holds the first child id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
