/*
 * Holds typed references to the views of the ad_item layout, whose root is a RelativeLayout, so
 * callers need no repeated lookups. inflate builds the view tree and hands it to bind. bind finds
 * each required child by id in a fixed order, wraps the info_rows subtree in an ImageRowsBinding
 * and passes everything to the private constructor. If any required id is absent, bind throws a
 * NullPointerException naming that id, so it returns either a complete binding or none at all. The
 * fields are final and are set once per bind call.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.belnelin.huluz.widget.textview.DinTextView;
import com.belnelin.huluz.widget.MyProgressView;
import com.belnelin.huluz.widget.NoDoubleClickTextView;

/**
 * Binding class for layout
 * res/layout/ad_item.xml
 */
public final class AdItemBinding {
    /**
     * Same object that was passed to bind, already cast to RelativeLayout. getRoot returns it to
     * callers, who add it to a parent or use it as an item view.
     */
    private final RelativeLayout rootView;

    public final SimpleDraweeView coverImage;

    public final ImageView adImageBg;

    /**
     * A nested binding over the view found under info_rows, not that view itself. Reach the
     * children of that part through this object's own fields.
     */
    public final ImageRowsBinding infoRows;

    public final LinearLayout bottomContainer;

    public final MyProgressView downloadProgress;

    public final TextView tvAdDes;

    public final TextView tvAdTitle;

    public final TextView tvDes;

    public final NoDoubleClickTextView clickableText;

    public final DinTextView numberText;

    public final TextView titleText;

    public final TextView tvTime;

    // contentLayout must be present in the layout but is not kept
    private AdItemBinding(
            RelativeLayout rootView,
            SimpleDraweeView coverImage,
            ImageView adImageBg,
            ImageRowsBinding infoRows,
            LinearLayout bottomContainer,
            LinearLayout contentLayout,
            MyProgressView downloadProgress,
            TextView tvAdDes,
            TextView tvAdTitle,
            TextView tvDes,
            NoDoubleClickTextView clickableText,
            DinTextView numberText,
            TextView titleText,
            TextView tvTime) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.adImageBg = adImageBg;
        this.infoRows = infoRows;
        this.bottomContainer = bottomContainer;
        this.downloadProgress = downloadProgress;
        this.tvAdDes = tvAdDes;
        this.tvAdTitle = tvAdTitle;
        this.tvDes = tvDes;
        this.clickableText = clickableText;
        this.numberText = numberText;
        this.titleText = titleText;
        this.tvTime = tvTime;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The inflated root therefore gets no layout params from a
     * parent, and it is not attached anywhere, so the caller must add getRoot() to a container.
     */
    public static AdItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, because with true
        // LayoutInflater returns the parent and bind would then search from the wrong root. The
        // parent is still used to build layout params, and attaching is done explicitly below. If
        // attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.ad_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants and returns the first match, so a
     * duplicated id binds the earliest one in the tree. The generic lookup casts to the declared
     * type, so a view of the wrong class fails with ClassCastException rather than taking the
     * missing-view path.
     */
    public static AdItemBinding bind(View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id holding the first id
        // that failed. The success path returns inside the block, so the code after the block runs
        // only when a view is missing.
        missingId: {
            id = R.id.cover_image;
            SimpleDraweeView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.ad_image_bg;
            ImageView adImageBg = rootView.findViewById(id);
            if (adImageBg == null) {
                break missingId;
            }

            id = R.id.info_rows;
            View infoRowsView = rootView.findViewById(id);
            if (infoRowsView == null) {
                break missingId;
            }
            // Runs only after the null check. ImageRowsBinding.bind therefore always receives a
            // non-null view.
            ImageRowsBinding infoRows = ImageRowsBinding.bind(infoRowsView);

            id = R.id.bottom_container;
            LinearLayout bottomContainer = rootView.findViewById(id);
            if (bottomContainer == null) {
                break missingId;
            }

            // The extra view is required and checked here, but the constructor drops it. A layout
            // without it still makes bind throw, even though no field exposes it.
            id = R.id.extra;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.download_progress;
            MyProgressView downloadProgress = rootView.findViewById(id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = R.id.tv_ad_des;
            TextView tvAdDes = rootView.findViewById(id);
            if (tvAdDes == null) {
                break missingId;
            }

            id = R.id.tv_ad_title;
            TextView tvAdTitle = rootView.findViewById(id);
            if (tvAdTitle == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = rootView.findViewById(id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.clickable_text;
            NoDoubleClickTextView clickableText = rootView.findViewById(id);
            if (clickableText == null) {
                break missingId;
            }

            id = R.id.number_text;
            DinTextView numberText = rootView.findViewById(id);
            if (numberText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast happens only after every lookup has succeeded, so a root that is not a
            // RelativeLayout surfaces as ClassCastException here, not as a missing-id error.
            return new AdItemBinding((RelativeLayout) rootView,
                    coverImage,
                    adImageBg,
                    infoRows,
                    bottomContainer,
                    contentLayout,
                    downloadProgress,
                    tvAdDes,
                    tvAdTitle,
                    tvDes,
                    clickableText,
                    numberText,
                    titleText,
                    tvTime);
        }
        // Turns the numeric id into its full resource name in package:type/entry form. A missing
        // tv_time, for example, yields a message ending in id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
