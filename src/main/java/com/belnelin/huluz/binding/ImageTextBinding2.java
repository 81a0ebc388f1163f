/*
 * Binds the layout_confirm_dialog2 layout: an icon, a nested linear layout and title and
 * description texts under a LinearLayout root. The inflate overloads create the view and pass it
 * to bind; a caller can also call bind on an existing view. bind requires every child id, checked
 * in order, before it builds the object. The root is reachable only through rootLayout.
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

public final class ImageTextBinding2 {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descText;

    /**
     * The root view itself, since bind casts the root and passes it here.
     */
    @NonNull
    public final LinearLayout rootLayout;

    private ImageTextBinding2(
            @NonNull LinearLayout rootView,
            @NonNull ImageView icon,
            @NonNull LinearLayout extraLayout,
            @NonNull TextView titleText,
            @NonNull TextView descText,
            @NonNull LinearLayout rootLayout) {
        this.icon = icon;
        this.titleText = titleText;
        this.descText = descText;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. The next step adds the view to the parent only when attachToParent
        // is true, and then the parent must be non-null.
        View view = inflater.inflate(R.layout.layout_confirm_dialog2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageTextBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.icon_2;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // right_layout_3 must be present and be a LinearLayout, or bind fails.
            id = R.id.right_layout_3;
            LinearLayout extraLayout = rootView.findViewById(id);
            if (extraLayout == null) {
                break missingId;
            }

            id = R.id.title_text_6;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.desc_text_2;
            TextView descText = rootView.findViewById(id);
            if (descText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException after the lookups have
            // passed.
            LinearLayout rootLayout = (LinearLayout) rootView;

            return new ImageTextBinding2(
                    (LinearLayout) rootView,
                    icon,
                    extraLayout,
                    titleText,
                    descText,
                    rootLayout);
        }
        // The failed id's full resource name is appended. For example, a missing desc_text_2 gives
        // a message ending in id/desc_text_2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
