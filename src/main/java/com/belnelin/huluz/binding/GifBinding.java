/*
 * Checks a caller-supplied view for two GifImageViews, an icon and a text, and builds a result
 * from it. It has no inflate of its own. The ids are checked in order, and the first one missing
 * raises a NullPointerException naming its resource.
 */
package com.belnelin.huluz.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import pl.droidsonroids.gif.GifImageView;

import com.belnelin.huluz.R;

/**
 * Bind-only binding with no inflate, so the caller supplies an already inflated view. Only icon and
 * root are reachable from the result.
 */
public final class GifBinding {
    /**
     * Resolved from the icon_4 id.
     */
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout root;

    private GifBinding(
            @NonNull LinearLayout rootView,
            @NonNull GifImageView firstGif,
            @NonNull GifImageView secondGif,
            @NonNull ImageView icon,
            @NonNull LinearLayout root,
            @NonNull TextView text) {
        this.icon = icon;
        this.root = root;
    }

    @NonNull
    public static GifBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.close_icon_4;
            // findViewById returns a generic type that is cast on assignment, so a view with this
            // id that is not a GifImageView throws ClassCastException.
            GifImageView firstGif = rootView.findViewById(id);
            if (firstGif == null) {
                break missingId;
            }

            id = R.id.second_gif;
            GifImageView secondGif = rootView.findViewById(id);
            if (secondGif == null) {
                break missingId;
            }

            id = R.id.icon_4;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // The cast runs before the text_9 lookup. A non-LinearLayout root therefore fails with
            // ClassCastException even if text_9 is also missing.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.text_9;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            return new GifBinding(root, firstGif, secondGif, icon, root, text);
        }
        // id still holds the last id tried, for example second_gif when that view is absent, and
        // its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
