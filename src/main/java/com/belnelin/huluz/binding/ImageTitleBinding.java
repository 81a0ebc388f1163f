/*
 * Binds the dialog_countdown_bounty layout, a RelativeLayout root with one ImageView and two
 * TextViews. inflate creates the tree, can attach it, and passes the root to bind. bind checks
 * image_6, subtitle_2 and tv_time in that order and throws naming the first absent id.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iBookStar.R;

public final class ImageTitleBinding {
    private final RelativeLayout rootView;

    public final ImageView image;

    public final TextView subtitle;

    public final TextView time;

    private ImageTitleBinding(RelativeLayout rootView, ImageView image, TextView subtitle,
            TextView time, RelativeLayout root) {
        this.rootView = rootView;
        this.image = image;
        this.subtitle = subtitle;
        this.time = time;
    }

    /**
     * For example, if only tv_time is missing, the first two checks succeed and the message names
     * tv_time. The RelativeLayout cast comes last, so a root of another type throws
     * ClassCastException.
     */
    public static ImageTitleBinding bind(View rootView) {
        int id;
        id = R.id.image_6;
        ImageView image = rootView.findViewById(R.id.image_6);
        if (image != null) {
            id = R.id.subtitle_2;
            TextView subtitle = rootView.findViewById(R.id.subtitle_2);
            if (subtitle != null) {
                id = R.id.tv_time;
                TextView time = rootView.findViewById(R.id.tv_time);
                if (time != null) {
                    RelativeLayout root = (RelativeLayout) rootView;
                    return new ImageTitleBinding((RelativeLayout) rootView, image, subtitle, time, root);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * No parent is used, so the root is neither attached nor given parent-generated layout params.
     */
    public static ImageTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_countdown_bounty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
