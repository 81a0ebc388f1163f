/*
 * Binds the layout_cash_adapter layout, with a cover image plus title and time texts under a
 * LinearLayout root. inflate creates the view unattached, adds it to the parent only on request,
 * and calls bind. bind resolves three child ids in order and throws a NullPointerException naming
 * the first absent one.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class SimpleDraweeBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Resolved from image_5.
     */
    @NonNull
    public final SimpleDraweeView cover;

    /**
     * Resolved from scope_text. timeText comes from subtitle_2.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    private SimpleDraweeBinding(
            @NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView cover,
            @NonNull TextView titleText,
            @NonNull TextView timeText,
            @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.cover = cover;
        this.titleText = titleText;
        this.timeText = timeText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleDraweeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. If attachToParent is true, the next step needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.layout_cash_adapter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SimpleDraweeBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the error path can report the exact missing id.
        int id;
        missingId:
        {
            id = R.id.image_5;
            SimpleDraweeView cover = rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.scope_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_2;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // Throws ClassCastException for a root that is not a LinearLayout, after all three
            // lookups have succeeded.
            LinearLayout rootLayout = (LinearLayout) rootView;

            return new SimpleDraweeBinding((LinearLayout) rootView, cover, titleText, timeText,
                    rootLayout);
        }
        // For example, a missing scope_text leaves R.id.scope_text in id, and the message ends in
        // id/scope_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
