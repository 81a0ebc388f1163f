/*
 * Binds the drawee_time layout: a cover image, a Space and three text views, with the root held as
 * a LinearLayout. Only the three-argument inflate exists here, so callers must pass a parent,
 * which may be null, and the attach flag. inflate hands the root to bind. bind checks five ids in
 * a fixed order and throws a NullPointerException naming the first one absent.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;

public final class DraweeTimeBinding {
    private final LinearLayout rootView;

    public final SimpleDraweeView coverImage;

    public final Space spacer;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView timeText;

    private DraweeTimeBinding(LinearLayout rootView, SimpleDraweeView coverImage, Space spacer, TextView titleText,
                              TextView subtitleText, TextView timeText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DraweeTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView keeps the returned view as the layout
        // root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.drawee_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DraweeTimeBinding bind(View rootView) {
        // Holds the id of the first view that could not be found
        int id;
        missingId: {
            SimpleDraweeView coverImage = rootView.findViewById(R.id.cover_image_4);
            if (coverImage == null) {
                id = R.id.cover_image_4;
                break missingId;
            }

            // The Space must exist in the layout even if callers never touch it; a layout without
            // spacer fails binding.
            Space spacer = rootView.findViewById(R.id.spacer);
            if (spacer == null) {
                id = R.id.spacer;
                break missingId;
            }

            TextView titleText = rootView.findViewById(R.id.title_text_9);
            if (titleText == null) {
                id = R.id.title_text_9;
                break missingId;
            }

            // The fields follow the ids given here, not their names: subtitleText is the tv_time
            // view and timeText is the amount_text view.
            TextView subtitleText = rootView.findViewById(R.id.tv_time);
            if (subtitleText == null) {
                id = R.id.tv_time;
                break missingId;
            }

            TextView timeText = rootView.findViewById(R.id.amount_text);
            if (timeText == null) {
                id = R.id.amount_text;
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
            return new DraweeTimeBinding((LinearLayout) rootView, coverImage, spacer, titleText, subtitleText, timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
