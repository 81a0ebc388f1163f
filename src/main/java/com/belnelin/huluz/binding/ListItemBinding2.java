/*
 * Binds the list_item2 layout: an icon, a nested sub-layout wrapped in its own TitleTextBinding,
 * left and right layouts, and four texts under a LinearLayout root. inflate creates the view and
 * passes it to bind, attaching it only when asked. bind looks up each required id in order. The
 * nested part is delegated to TitleTextBinding.bind as soon as its view is found.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iBookStar.R;

public final class ListItemBinding2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Built by TitleTextBinding.bind from the view with id bottom_item_2, so its own fields come
     * from that subtree.
     */
    @NonNull
    public final TitleTextBinding bottomItem;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView timeText;

    private ListItemBinding2(
            @NonNull LinearLayout rootView,
            @NonNull ImageView icon,
            @NonNull TitleTextBinding bottomItem,
            @NonNull LinearLayout extraLayout,
            @NonNull LinearLayout leftLayout,
            @NonNull LinearLayout rightLayout,
            @NonNull RelativeLayout rightLayout1,
            @NonNull TextView titleText,
            @NonNull TextView subText,
            @NonNull TextView priceText,
            @NonNull TextView timeText) {
        this.rootView = rootView;
        this.icon = icon;
        this.bottomItem = bottomItem;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subText = subText;
        this.priceText = priceText;
        this.timeText = timeText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBinding2 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left to the next step, which needs a non-null parent when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.list_item2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ListItemBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.icon_2;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.bottom_item_2;
            View bottomItem = rootView.findViewById(id);
            if (bottomItem == null) {
                break missingId;
            }
            // Runs before the remaining lookups. Any exception from the nested bind propagates
            // here, before left_layout and the later ids are checked.
            TitleTextBinding bottomItemBinding = TitleTextBinding.bind(bottomItem);

            // The root is cast before the left_layout lookup, so a non-LinearLayout root throws
            // ClassCastException even if later ids are missing.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.left_layout;
            LinearLayout leftLayout = rootView.findViewById(id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.right_layout_2;
            LinearLayout rightLayout = rootView.findViewById(id);
            if (rightLayout == null) {
                break missingId;
            }

            // container_4 must be present as a RelativeLayout for bind to succeed.
            id = R.id.container_4;
            RelativeLayout rightLayout1 = rootView.findViewById(id);
            if (rightLayout1 == null) {
                break missingId;
            }

            id = R.id.tv_des;
            // titleText is resolved from tv_des, priceText from title_text_9 and timeText from
            // desc_text_2. Field names and ids differ, so keep these pairings when editing the
            // layout.
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.sub_text;
            TextView subText = rootView.findViewById(id);
            if (subText == null) {
                break missingId;
            }

            id = R.id.title_text_9;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.desc_text_2;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // The root object fills both the root and the extraLayout parameters.
            return new ListItemBinding2(
                    rootLayout,
                    icon,
                    bottomItemBinding,
                    rootLayout,
                    leftLayout,
                    rightLayout,
                    rightLayout1,
                    titleText,
                    subText,
                    priceText,
                    timeText);
        }
        // id holds the failed lookup. For example, a missing sub_text gives a message ending in
        // id/sub_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
