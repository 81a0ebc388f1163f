/*
 * Binds layout_bounty_reward_adapter_2, whose root is a LinearLayout, to three text views, the
 * root itself and two divider views. This class offers only the three-argument inflate, so each
 * caller supplies a parent and an attach flag. bind can also be used on a root that is already
 * inflated. bind checks each required id in order and creates the holder only when all are found.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;

public final class ItemTitleBinding {
    private final LinearLayout rootView;

    /**
     * The field names do not follow the ids: titleText comes from subtitle_2, subtitleText from
     * action_text_3 and countText from amount_text.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView countText;

    /**
     * contentLayout holds the same object that getRoot returns, so changes through either one
     * affect the same view.
     */
    public final LinearLayout contentLayout;

    public final View topDivider;

    public final View bottomDivider;

    private ItemTitleBinding(LinearLayout rootView, TextView titleText, TextView subtitleText,
            TextView countText, LinearLayout contentLayout, View topDivider, View bottomDivider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.contentLayout = contentLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns this layout's own root for bind. When
        // attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.layout_bounty_reward_adapter_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.subtitle_2;
            TextView titleText = rootView.findViewById(R.id.subtitle_2);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.action_text_3;
            TextView subtitleText = rootView.findViewById(R.id.action_text_3);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.amount_text;
            TextView countText = rootView.findViewById(R.id.amount_text);
            if (countText == null) {
                break missingId;
            }

            // The root itself serves as the content layout.
            LinearLayout contentLayout = (LinearLayout) rootView;

            // The cast above runs before the divider lookups. A root that is not a LinearLayout
            // therefore fails with ClassCastException even when a divider is also missing.
            id = R.id.top_divider;
            View topDivider = rootView.findViewById(R.id.top_divider);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = rootView.findViewById(R.id.bottom_divider);
            if (bottomDivider == null) {
                break missingId;
            }

            return new ItemTitleBinding((LinearLayout) rootView, titleText, subtitleText, countText,
                    contentLayout, topDivider, bottomDivider);
        }
        // The message uses the last id recorded before the break. For example, a missing
        // bottom_divider yields a name ending in "id/bottom_divider".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
