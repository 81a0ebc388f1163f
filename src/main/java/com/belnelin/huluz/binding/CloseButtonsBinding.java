/*
 * Wraps a two-image layout whose root is a LinearLayout and exposes its close button and second
 * image as final fields. The inflate methods build the close_buttons layout and hand its root to
 * bind. Callers can also call bind directly on a view that is already inflated. In both cases bind
 * alone checks that both children exist and creates the object.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iBookStar.R;
import com.belnelin.huluz.widget.NoDoubleClickImageView;

public final class CloseButtonsBinding {
    private final LinearLayout rootView;

    public final NoDoubleClickImageView closeButton;

    public final NoDoubleClickImageView secondaryImage;

    private CloseButtonsBinding(LinearLayout rootView, NoDoubleClickImageView closeButton,
            NoDoubleClickImageView secondaryImage) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.secondaryImage = secondaryImage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloseButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloseButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than the parent,
        // which is the view bind needs. When attachToParent is true, parent must be non-null,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.close_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloseButtonsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labeled block, so the throw below runs only after a
        // break. A successful bind always leaves through the return.
        missingId: {
            id = R.id.iv_close;
            NoDoubleClickImageView closeButton = rootView.findViewById(R.id.iv_close);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.icon_image_3;
            NoDoubleClickImageView secondaryImage = rootView.findViewById(R.id.icon_image_3);
            if (secondaryImage == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed. A root that is not a LinearLayout
            // therefore fails here with ClassCastException, not with the missing-view message.
            return new CloseButtonsBinding((LinearLayout) rootView, closeButton, secondaryImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
