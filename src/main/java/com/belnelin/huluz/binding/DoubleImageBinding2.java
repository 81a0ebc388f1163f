/*
 * Binds the layout_all_look_adapter layout: two cover images side by side, three text views and a
 * NoDoubleClickLinearLayout root. inflate creates the view and defers attaching it to the parent,
 * then calls bind. bind resolves each child id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The root is also exposed as container, so both references
 * point to one view.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;

public final class DoubleImageBinding2 {
    @NonNull
    private final NoDoubleClickLinearLayout rootView;

    /**
     * Resolved from avatar_4. The right cover comes from avatar_5, so swapping these ids in the
     * layout swaps the two images.
     */
    @NonNull
    public final SimpleDraweeView leftCover;

    @NonNull
    public final SimpleDraweeView rightCover;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView priceText;

    /**
     * The same instance getRoot() returns.
     */
    @NonNull
    public final NoDoubleClickLinearLayout container;

    private DoubleImageBinding2(
            @NonNull NoDoubleClickLinearLayout rootView,
            @NonNull SimpleDraweeView leftCover,
            @NonNull SimpleDraweeView rightCover,
            @NonNull TextView titleText,
            @NonNull TextView descText,
            @NonNull TextView priceText,
            @NonNull NoDoubleClickLinearLayout container) {
        this.rootView = rootView;
        this.leftCover = leftCover;
        this.rightCover = rightCover;
        this.titleText = titleText;
        this.descText = descText;
        this.priceText = priceText;
        this.container = container;
    }

    @NonNull
    public NoDoubleClickLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DoubleImageBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view. Attaching happens below, only when asked, and
        // then requires a non-null parent.
        View view = inflater.inflate(R.layout.layout_all_look_adapter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DoubleImageBinding2 bind(@NonNull View rootView) {
        // Updated before each lookup so the error path below can name whichever id failed.
        int id;
        missingId:
        {
            id = R.id.avatar_4;
            SimpleDraweeView leftCover = rootView.findViewById(id);
            if (leftCover == null) {
                break missingId;
            }

            id = R.id.avatar_5;
            SimpleDraweeView rightCover = rootView.findViewById(id);
            if (rightCover == null) {
                break missingId;
            }

            // Within this layout this ID is titleText. Other bindings use the same id for
            // different fields, which works because each lookup searches only its own root.
            id = R.id.subtitle_2;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.nickname;
            TextView descText = rootView.findViewById(id);
            if (descText == null) {
                break missingId;
            }

            // priceText is taken from the star_level id, not from a price-named one.
            id = R.id.star_level;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            // A root that is not a NoDoubleClickLinearLayout throws ClassCastException here, after
            // the five child lookups have succeeded.
            NoDoubleClickLinearLayout container = (NoDoubleClickLinearLayout) rootView;

            return new DoubleImageBinding2(
                    (NoDoubleClickLinearLayout) rootView, leftCover, rightCover, titleText,
                    descText, priceText, container);
        }
        // The message carries the full resource name of the failed id, for example one ending in
        // id/nickname when descText is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
