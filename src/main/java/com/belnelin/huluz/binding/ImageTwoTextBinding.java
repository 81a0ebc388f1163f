/*
 * Binds the image_two_text layout: an icon plus a title and a time text under a LinearLayout root.
 * Both inflate overloads create the view and pass it to bind. bind requires all three child ids,
 * checked in order, and throws a NullPointerException naming the first one that is absent.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.huluz.R;

public final class ImageTwoTextBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    /**
     * Resolved from subtitle_2, which other bindings map to differently named fields.
     */
    @NonNull
    public final TextView timeText;

    private ImageTwoTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView icon,
            @NonNull TextView titleText,
            @NonNull TextView timeText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.timeText = timeText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root carries no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTwoTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater. The attach step below needs a non-null parent when
        // requested.
        View view = inflater.inflate(R.layout.image_two_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageTwoTextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.icon_2;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // titleText comes from the label id.
            id = R.id.label;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_2;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ImageTwoTextBinding((LinearLayout) rootView, icon, titleText, timeText);
        }
        // For example, if label is missing, id still holds R.id.label and the message ends in
        // id/label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
