/*
 * Binds the R.layout.layout_bounty_scroll_adapter row, a LinearLayout root with an avatar image
 * and three text views, to typed fields. Inflate builds the tree and calls bind, which checks five
 * ids in order and returns a binding only if all are present. One checked ImageView is passed to
 * the constructor but not stored. The root is also exposed as the container field.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemUserBinding {
    private final LinearLayout rootView;

    /**
     * Filled from R.id.avatar_5, while the unkept ImageView comes from R.id.avatar_4; the two must
     * stay separate ids in the layout.
     */
    public final SimpleDraweeView avatar;

    public final LinearLayout container;

    public final TextView money;

    public final TextView nickname;

    public final TextView starLevel;

    // icon is a required view that is not kept.
    private ItemUserBinding(LinearLayout rootView, ImageView icon, SimpleDraweeView avatar,
            TextView money, TextView nickname, TextView starLevel, LinearLayout container) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.container = container;
        this.money = money;
        this.nickname = nickname;
        this.starLevel = starLevel;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemUserBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params unless attachToParent is true; in that case it must
        // be non-null.
        View root = inflater.inflate(R.layout.layout_bounty_scroll_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // icon is only checked for presence. Removing it from the layout still makes bind
            // throw.
            id = R.id.avatar_4;
            ImageView icon = (ImageView) rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.avatar_5;
            SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            // money comes from R.id.subtitle_2, the same id name other bindings here use for
            // unrelated views. That is harmless because findViewById is limited to this root.
            id = R.id.subtitle_2;
            TextView money = (TextView) rootView.findViewById(id);
            if (money == null) {
                break missingId;
            }

            id = R.id.nickname;
            TextView nickname = (TextView) rootView.findViewById(id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.star_level;
            TextView starLevel = (TextView) rootView.findViewById(id);
            if (starLevel == null) {
                break missingId;
            }

            // The root is cast directly, so the row's root must be a LinearLayout, or bind fails
            // with ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            return new ItemUserBinding(container, icon, avatar, money, nickname, starLevel, container);
        }
        // Reports the first id whose lookup returned null, in package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
