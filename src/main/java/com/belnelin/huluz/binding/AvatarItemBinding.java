/*
 * Binds the avatar_item layout to typed view references: inflate builds the tree and passes its
 * root to bind, which finds each child by ID, throws at the first one missing, and wraps them with
 * the root in a holder whose fields never change. bind also works on a tree inflated elsewhere if
 * its root is a RelativeLayout.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;

/**
 * 布局视图绑定，按 ID 查找并持有子视图
 */
public final class AvatarItemBinding {
    public final TextView descText;

    public final TextView titleText;

    public final TextView nameText;

    public final TextView statusText;

    public final TextView timeText;

    public final SimpleDraweeView coverImage;

    /**
     * Same object bind received as its root; exposed only through getRootLayout.
     */
    private final RelativeLayout rootLayout;

    /**
     * Private, so bind is the only source of instances.
     */
    private AvatarItemBinding(
            RelativeLayout rootLayout,
            SimpleDraweeView coverImage,
            TextView nameText,
            TextView descText,
            TextView timeText,
            TextView titleText,
            TextView statusText) {
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.descText = descText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.statusText = statusText;
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Each assignment casts the found view, so a view of the wrong class throws
     * ClassCastException, while an absent ID throws the NullPointerException below with the
     * resource name from getResourceName.
     */
    public static AvatarItemBinding bind(View rootView) {
        int viewId;

        viewId = R.id.cover;
        SimpleDraweeView coverImage = rootView.findViewById(viewId);
        if (coverImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.name_text_2;
        TextView nameText = rootView.findViewById(viewId);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.desc_text_2;
        TextView descText = rootView.findViewById(viewId);
        if (descText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.time_text_3;
        TextView timeText = rootView.findViewById(viewId);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_title;
        TextView titleText = rootView.findViewById(viewId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.status_text_3;
        TextView statusText = rootView.findViewById(viewId);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The root is cast, not looked up, so a root of another class fails only after all six
        // children were found.
        return new AvatarItemBinding((RelativeLayout) rootView, coverImage, nameText, descText, timeText, titleText, statusText);
    }

    /**
     * No parent, so the root's layout_ attributes yield no LayoutParams until it is added
     * somewhere.
     */
    public static AvatarItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AvatarItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; when attachToParent is true it must be non-null,
        // since addView is called on it before bind.
        View view = inflater.inflate(R.layout.avatar_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
