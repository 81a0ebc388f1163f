/*
 * Binds the image_title_des layout, with a cover image and tag, description and title texts under
 * a NoDoubleClickRelativeLayout root. inflate creates the view without letting the inflater attach
 * it, attaches it only on request, and calls bind. bind checks four child ids in order and throws
 * on the first missing one. The root doubles as the container field.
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

public final class ImageTitleDesBinding {
    @NonNull
    private final NoDoubleClickRelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView cover;

    /**
     * Filled from tag_text_2. ButtonBinding maps the same id to a field called priceText, which
     * works because each lookup searches only its own root.
     */
    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView titleText;

    /**
     * The same object as rootView, so getRoot() and container refer to one view.
     */
    @NonNull
    public final NoDoubleClickRelativeLayout container;

    private ImageTitleDesBinding(
            @NonNull NoDoubleClickRelativeLayout rootView,
            @NonNull SimpleDraweeView cover,
            @NonNull TextView tagText,
            @NonNull TextView descText,
            @NonNull TextView titleText,
            @NonNull NoDoubleClickRelativeLayout container) {
        this.rootView = rootView;
        this.cover = cover;
        this.tagText = tagText;
        this.descText = descText;
        this.titleText = titleText;
        this.container = container;
    }

    @NonNull
    public NoDoubleClickRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTitleDesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach disabled here, a non-null parent only provides layout params; the attach, if
        // requested, happens next.
        View view = inflater.inflate(R.layout.image_title_des, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageTitleDesBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cover;
            SimpleDraweeView cover = rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.tag_text_2;
            TextView tagText = rootView.findViewById(id);
            if (tagText == null) {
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

            // A root that is not a NoDoubleClickRelativeLayout throws ClassCastException here,
            // after all four lookups have succeeded.
            NoDoubleClickRelativeLayout container = (NoDoubleClickRelativeLayout) rootView;

            return new ImageTitleDesBinding((NoDoubleClickRelativeLayout) rootView, cover,
                    tagText, descText, titleText, container);
        }
        // id names the lookup that failed. For example, a missing tv_title gives a message ending
        // in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
