/*
 * Binds the layout_countdown_adapter layout: a cover image, left and right linear layouts and time
 * and title texts under a NoDoubleClickRelativeLayout root. inflate creates the view unattached,
 * adds it to the parent only on request, and calls bind. bind checks five child ids in order and
 * throws a NullPointerException naming the first one that is absent. The root is also exposed as
 * contentLayout.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.belnelin.huluz.widget.NoDoubleClickRelativeLayout;

public final class TitleTimeBinding {
    @NonNull
    private final NoDoubleClickRelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView cover;

    /**
     * Resolved from left_layout_3.
     */
    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    /**
     * The same instance as rootView, so getRoot() and contentLayout return one view.
     */
    @NonNull
    public final NoDoubleClickRelativeLayout contentLayout;

    private TitleTimeBinding(
            @NonNull NoDoubleClickRelativeLayout rootView,
            @NonNull SimpleDraweeView cover,
            @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout,
            @NonNull TextView timeText,
            @NonNull TextView titleText,
            @NonNull NoDoubleClickRelativeLayout contentLayout) {
        this.rootView = rootView;
        this.cover = cover;
        this.leftLayout = leftLayout;
        this.timeText = timeText;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public NoDoubleClickRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleTimeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. A non-null parent still provides layout
        // params for the root.
        View view = inflater.inflate(R.layout.layout_countdown_adapter, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TitleTimeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cover;
            SimpleDraweeView cover = rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.left_layout_3;
            LinearLayout leftLayout = rootView.findViewById(id);
            if (leftLayout == null) {
                break missingId;
            }

            // right_layout_3 is required, and bind fails if it is missing or not a LinearLayout.
            id = R.id.right_layout_3;
            LinearLayout rightLayout = rootView.findViewById(id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException here, after all five lookups have
            // passed.
            NoDoubleClickRelativeLayout contentLayout = (NoDoubleClickRelativeLayout) rootView;

            return new TitleTimeBinding((NoDoubleClickRelativeLayout) rootView, cover, leftLayout,
                    rightLayout, timeText, titleText, contentLayout);
        }
        // id still holds the last id tried. For example, a missing left_layout_3 gives a message
        // ending in id/left_layout_3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
