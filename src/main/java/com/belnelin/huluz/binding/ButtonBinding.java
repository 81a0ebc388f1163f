/*
 * Wraps the button layout's cover image, four text views and root so callers use typed fields.
 * inflate builds the view from the button resource without letting the inflater attach it,
 * optionally adds it to the parent, and then hands it to bind. bind looks up the four child ids in
 * order and throws on the first one that is missing, naming its resource.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.belnelin.huluz.widget.NoDoubleClickRelativeLayout;

public final class ButtonBinding {
    @NonNull
    private final NoDoubleClickRelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView cover;

    @NonNull
    public final TextView buttonText;

    /**
     * Filled from the view with id tag_text_2, so the field name and the layout id differ. Keep
     * this mapping when editing the layout.
     */
    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView titleText;

    /**
     * The same object as rootView, because bind passes the cast root for both. container and
     * getRoot() therefore return one instance.
     */
    @NonNull
    public final NoDoubleClickRelativeLayout container;

    private ButtonBinding(
            @NonNull NoDoubleClickRelativeLayout rootView,
            @NonNull SimpleDraweeView cover,
            @NonNull TextView buttonText,
            @NonNull TextView priceText,
            @NonNull TextView descText,
            @NonNull TextView titleText,
            @NonNull NoDoubleClickRelativeLayout container) {
        this.rootView = rootView;
        this.cover = cover;
        this.buttonText = buttonText;
        this.priceText = priceText;
        this.descText = descText;
        this.titleText = titleText;
        this.container = container;
    }

    @NonNull
    public NoDoubleClickRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false defers attaching to the next step, while a non-null parent still supplies
        // the root's layout params.
        View view = inflater.inflate(R.layout.button, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cover;
            SimpleDraweeView cover = rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            TextView buttonText = rootView.findViewById(id);
            if (buttonText == null) {
                break missingId;
            }

            id = R.id.tag_text_2;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView descText = rootView.findViewById(id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a NoDoubleClickRelativeLayout. Any other type throws
            // ClassCastException here, after all four child lookups have passed.
            NoDoubleClickRelativeLayout container = (NoDoubleClickRelativeLayout) rootView;

            return new ButtonBinding((NoDoubleClickRelativeLayout) rootView, cover, buttonText,
                    priceText, descText, titleText, container);
        }
        // Reached only through a break, with id holding the failed lookup. For example, a missing
        // tv_btn gives a message ending in id/tv_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
