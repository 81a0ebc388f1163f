package com.belnelin.huluz.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;

/**
 * Keeps only the text view. There is no inflate or getRoot, so callers must bind a view that is
 * already inflated.
 */
public final class TitleTextBinding {
    public final TextView text;

    // The root layout is required but not kept.
    private TitleTextBinding(LinearLayout rootView, TextView text) {
        this.text = text;
    }

    public static TitleTextBinding bind(View rootView) {
        // Leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.text_2;
            TextView text = (TextView) rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The cast still throws ClassCastException if the root is not a LinearLayout, even
            // though the root is not stored.
            return new TitleTextBinding((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
