/*
 * Binds the card item layout to typed fields for an image, an info layout and two text views, with
 * the root NoDoubleClickLinearLayout exposed both as rootView and as container. Inflate builds the
 * tree and calls bind, which looks up four ids in a fixed order and throws naming the first one
 * missing. Each field is set once and not changed after construction.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;

public final class ItemCardBinding {
    private final NoDoubleClickLinearLayout rootView;

    public final SimpleDraweeView avatar;

    /**
     * Same reference as rootView, set from the cast root in bind.
     */
    public final NoDoubleClickLinearLayout container;

    public final LinearLayout infoLayout;

    public final TextView titleText;
    
    public final TextView subText;

    private ItemCardBinding(NoDoubleClickLinearLayout rootView, SimpleDraweeView avatar,
            LinearLayout infoLayout, TextView titleText, TextView subText,
            NoDoubleClickLinearLayout container) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subText = subText;
        this.container = container;
    }

    public NoDoubleClickLinearLayout getRoot() {
        return rootView;
    }

    public static ItemCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates R.layout.layout_game_adapter detached and attaches manually, so the returned
        // binding always wraps the item root, never the parent.
        View root = inflater.inflate(R.layout.layout_game_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCardBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cover;
            SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.info_layout;
            LinearLayout infoLayout = (LinearLayout) rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }

            // titleText comes from R.id.tv_des, an id name ItemImageTextBinding also uses for its
            // desc field; lookups stay within the given root.
            id = R.id.tv_des;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.scope_text;
            TextView subText = (TextView) rootView.findViewById(id);
            if (subText == null) {
                break missingId;
            }

            // The root itself is cast instead of found by id, so a root of the wrong type throws
            // ClassCastException before any missing-view message.
            NoDoubleClickLinearLayout container = (NoDoubleClickLinearLayout) rootView;

            // The same container is passed twice so that the root and the container field are one
            // view.
            return new ItemCardBinding(container, avatar, infoLayout,
                    titleText, subText, container);
        }
        // Names the id of the first failed lookup in package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
