/*
 * Wraps the views of the detail_popup layout in typed final fields so callers avoid repeated
 * lookups. Both inflate methods create the layout and pass its root to bind. bind looks up each
 * required child by id and throws at the first one that is absent, or else builds the binding. The
 * instance stores the root and seven children; one looked-up layout is checked for presence and
 * then dropped.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iBookStar.R;

public final class DetailPopupBinding {
    private final LinearLayout rootView;

    public final ImageView closeIcon;

    public final LinearLayout headerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final ImageView badgeIcon;

    public final RelativeLayout footerLayout;

    // spareLayout is required to exist but is not kept
    private DetailPopupBinding(LinearLayout rootView, ImageView closeIcon, LinearLayout headerLayout,
                               LinearLayout spareLayout, TextView titleText, TextView subtitleText, TextView priceText,
                               ImageView badgeIcon, RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.badgeIcon = badgeIcon;
        this.footerLayout = footerLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DetailPopupBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the layout's
        // own root layout_ attributes are not applied until the caller adds the view with its own
        // params.
        return inflate(inflater, null, false);
    }

    public static DetailPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false so the inflater returns the layout root
        // rather than the parent, which bind needs. When parent is non-null it still supplies
        // layout params. If attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.detail_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree contains the required ids. The root itself must be a
     * LinearLayout, or the cast in the constructor call throws ClassCastException.
     */
    public static DetailPopupBinding bind(View rootView) {
        // Holds the id of the first view that could not be found
        int id;
        // The labeled block lets each failed lookup record its id and jump to the single throw
        // below. Lookups run in the order written, so if iv_close and tv_stat22 are both absent
        // the message names only iv_close.
        missingId: {
            ImageView closeIcon = rootView.findViewById(R.id.iv_close);
            if (closeIcon == null) {
                id = R.id.iv_close;
                break missingId;
            }

            LinearLayout headerLayout = rootView.findViewById(R.id.header_layout_3);
            if (headerLayout == null) {
                id = R.id.header_layout_3;
                break missingId;
            }

            // right_layout_3 must be present even though the constructor discards it, so a layout
            // without it fails here.
            LinearLayout spareLayout = rootView.findViewById(R.id.right_layout_3);
            if (spareLayout == null) {
                id = R.id.right_layout_3;
                break missingId;
            }

            TextView titleText = rootView.findViewById(R.id.tag_text_2);
            if (titleText == null) {
                id = R.id.tag_text_2;
                break missingId;
            }

            TextView subtitleText = rootView.findViewById(R.id.title_text_9);
            if (subtitleText == null) {
                id = R.id.title_text_9;
                break missingId;
            }

            TextView priceText = rootView.findViewById(R.id.tv_stat22);
            if (priceText == null) {
                id = R.id.tv_stat22;
                break missingId;
            }

            ImageView badgeIcon = rootView.findViewById(R.id.badge_icon_2);
            if (badgeIcon == null) {
                id = R.id.badge_icon_2;
                break missingId;
            }

            RelativeLayout footerLayout = rootView.findViewById(R.id.footer_layout_3);
            if (footerLayout == null) {
                id = R.id.footer_layout_3;
                break missingId;
            }

            return new DetailPopupBinding((LinearLayout) rootView, closeIcon, headerLayout, spareLayout, titleText,
                    subtitleText, priceText, badgeIcon, footerLayout);
        }
        // getResourceName returns the full package:type/entry form, so a missing header yields a
        // message ending in ":id/header_layout_3".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
