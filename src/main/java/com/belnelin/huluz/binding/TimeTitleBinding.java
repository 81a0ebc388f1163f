/*
 * Binds the layout_every_day_detail_adapter layout, with three text views under a LinearLayout
 * root. inflate creates the view unattached, attaches it only on request, and passes it to bind.
 * bind requires all three ids in order and throws on the first missing one.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iBookStar.R;

public final class TimeTitleBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Resolved from subtitle_2.
     */
    @NonNull
    public final TextView timeText;

    /**
     * Resolved from action_text_3. AdLayoutBinding reads the same id as actionText from its own
     * root.
     */
    @NonNull
    public final TextView subText;

    /**
     * Resolved from tv_time, despite the tag-style field name.
     */
    @NonNull
    public final TextView tagText;

    private TimeTitleBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView timeText,
            @NonNull TextView subText,
            @NonNull TextView tagText) {
        this.rootView = rootView;
        this.timeText = timeText;
        this.subText = subText;
        this.tagText = tagText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeTitleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is deferred to the next step, which requires a non-null parent when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.layout_every_day_detail_adapter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TimeTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.subtitle_2;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.action_text_3;
            TextView subText = rootView.findViewById(id);
            if (subText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tagText = rootView.findViewById(id);
            if (tagText == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException for any other root type.
            return new TimeTitleBinding(
                    (LinearLayout) rootView,
                    timeText,
                    subText,
                    tagText);
        }
        // id names the failed lookup. For example, a missing tv_time gives a message ending in
        // id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
