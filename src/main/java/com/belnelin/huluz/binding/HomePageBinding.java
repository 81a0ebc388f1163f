/*
 * Binds the activity_bounty_end layout, whose root is a RelativeLayout, to typed fields for
 * images, layouts, scroll and refresh containers and many text views. inflate creates the layout
 * and passes its root to bind. bind looks up thirty-four ids in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException with its resource name. Thirty-one of
 * the found views are kept in public final fields. Two linear layouts and a TitleView are only
 * required to exist and are then dropped by the constructor.
 */
package com.belnelin.huluz.binding;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.widget.TitleView;

public final class HomePageBinding {
    /**
     * Unlike the LinearLayout roots of the sibling bindings, this root is a RelativeLayout, so
     * bind's cast fails for any other root type.
     */
    private final RelativeLayout rootView;

    public final SimpleDraweeView bannerImage;

    public final SimpleDraweeView coverImage;

    public final SimpleDraweeView posterImage;

    public final SimpleDraweeView thumbImage;

    public final ImageView closeIcon;

    public final LinearLayout headerLayout;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    public final LinearLayout actionLayout;

    public final RelativeLayout topLayout;

    public final LinearLayout bottomLayout;

    /**
     * Uses the support-library NestedScrollView, so the layout must declare that class and not the
     * framework ScrollView, or the assignment in bind throws ClassCastException.
     */
    public final NestedScrollView scrollView;

    /**
     * Likewise the support-library SwipeRefreshLayout; the id refresh_layout_4 must resolve to
     * that type.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final TextView countText;

    public final TextView timeText;

    public final TextView nameText;

    public final TextView statusText;

    /**
     * Holds the view with id subtitle_2, which is a different view from subtitleText
     * (subtitle_text_2).
     */
    public final TextView tagText;

    public final TextView descText;

    public final TextView ratingText;

    public final TextView moreText;

    public final TextView hintText;

    public final TextView labelText;

    public final TextView valueText;

    public final TextView noteText;

    public final TextView extraText;

    public final TextView footerText;

    public final TextView badgeText;

    // spareLayout1, spareLayout2 and titleBar are required to exist but are not kept
    private HomePageBinding(RelativeLayout rootView, SimpleDraweeView bannerImage, SimpleDraweeView coverImage,
                            SimpleDraweeView posterImage, SimpleDraweeView thumbImage, ImageView closeIcon,
                            LinearLayout headerLayout, LinearLayout contentLayout, LinearLayout footerLayout,
                            LinearLayout actionLayout, LinearLayout spareLayout1, RelativeLayout topLayout,
                            LinearLayout bottomLayout, LinearLayout spareLayout2, NestedScrollView scrollView,
                            SwipeRefreshLayout refreshLayout, TextView titleText, TextView subtitleText,
                            TextView priceText, TextView countText, TextView timeText, TextView nameText,
                            TextView statusText, TextView tagText, TextView descText, TextView ratingText,
                            TextView moreText, TextView hintText, TextView labelText, TextView valueText,
                            TextView noteText, TextView extraText, TextView footerText, TextView badgeText,
                            TitleView titleBar) {
        // The three discarded views arrive interleaved with kept ones, so the argument order in
        // bind's constructor call must match this signature exactly. Swapping two arguments of the
        // same type would still compile but would bind the wrong view.
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.coverImage = coverImage;
        this.posterImage = posterImage;
        this.thumbImage = thumbImage;
        this.closeIcon = closeIcon;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.tagText = tagText;
        this.descText = descText;
        this.ratingText = ratingText;
        this.moreText = moreText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.noteText = noteText;
        this.extraText = extraText;
        this.footerText = footerText;
        this.badgeText = badgeText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static HomePageBinding inflate(LayoutInflater inflater) {
        // The null parent means the root's layout_ attributes from the layout file are not turned
        // into layout params.
        return inflate(inflater, null, false);
    }

    public static HomePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root rather than the parent. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_bounty_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires every one of the thirty-four ids to be in rootView's subtree, with each view of the
     * declared type. A view found with the wrong class throws ClassCastException at its assignment
     * rather than reaching its null check.
     */
    public static HomePageBinding bind(View rootView) {
        // Holds the id of the first view that could not be found
        int id;
        // Each miss stores its id and breaks to the throw after the block. For example, if the
        // first fifteen lookups succeed and title_text_2 is absent, the message names title_text_2
        // and none of the later ids are searched.
        missingId: {
            SimpleDraweeView bannerImage = rootView.findViewById(R.id.banner_image_2);
            if (bannerImage == null) {
                id = R.id.banner_image_2;
                break missingId;
            }

            SimpleDraweeView coverImage = rootView.findViewById(R.id.cover_image_2);
            if (coverImage == null) {
                id = R.id.cover_image_2;
                break missingId;
            }

            SimpleDraweeView posterImage = rootView.findViewById(R.id.poster_image);
            if (posterImage == null) {
                id = R.id.poster_image;
                break missingId;
            }

            SimpleDraweeView thumbImage = rootView.findViewById(R.id.thumb_image);
            if (thumbImage == null) {
                id = R.id.thumb_image;
                break missingId;
            }

            ImageView closeIcon = rootView.findViewById(R.id.close_icon_4);
            if (closeIcon == null) {
                id = R.id.close_icon_4;
                break missingId;
            }

            LinearLayout headerLayout = rootView.findViewById(R.id.header_layout_2);
            if (headerLayout == null) {
                id = R.id.header_layout_2;
                break missingId;
            }

            LinearLayout contentLayout = rootView.findViewById(R.id.content_layout_2);
            if (contentLayout == null) {
                id = R.id.content_layout_2;
                break missingId;
            }

            LinearLayout footerLayout = rootView.findViewById(R.id.footer_layout_2);
            if (footerLayout == null) {
                id = R.id.footer_layout_2;
                break missingId;
            }

            LinearLayout actionLayout = rootView.findViewById(R.id.action_layout_2);
            if (actionLayout == null) {
                id = R.id.action_layout_2;
                break missingId;
            }

            // right_layout_3 is also an id required by other bindings. Lookups are scoped to this
            // root, so sharing an id across layouts is harmless here.
            LinearLayout spareLayout1 = rootView.findViewById(R.id.right_layout_3);
            if (spareLayout1 == null) {
                id = R.id.right_layout_3;
                break missingId;
            }

            RelativeLayout topLayout = rootView.findViewById(R.id.top_layout_2);
            if (topLayout == null) {
                id = R.id.top_layout_2;
                break missingId;
            }

            LinearLayout bottomLayout = rootView.findViewById(R.id.bottom_layout_3);
            if (bottomLayout == null) {
                id = R.id.bottom_layout_3;
                break missingId;
            }

            // Required but not stored; a layout lacking spare_layout2 cannot be bound even though
            // no field uses it.
            LinearLayout spareLayout2 = rootView.findViewById(R.id.spare_layout2);
            if (spareLayout2 == null) {
                id = R.id.spare_layout2;
                break missingId;
            }

            NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view_3);
            if (scrollView == null) {
                id = R.id.scroll_view_3;
                break missingId;
            }

            SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout_4);
            if (refreshLayout == null) {
                id = R.id.refresh_layout_4;
                break missingId;
            }

            TextView titleText = rootView.findViewById(R.id.title_text_2);
            if (titleText == null) {
                id = R.id.title_text_2;
                break missingId;
            }

            TextView subtitleText = rootView.findViewById(R.id.subtitle_text_2);
            if (subtitleText == null) {
                id = R.id.subtitle_text_2;
                break missingId;
            }

            TextView priceText = rootView.findViewById(R.id.price_text_2);
            if (priceText == null) {
                id = R.id.price_text_2;
                break missingId;
            }

            TextView countText = rootView.findViewById(R.id.count_text_2);
            if (countText == null) {
                id = R.id.count_text_2;
                break missingId;
            }

            TextView timeText = rootView.findViewById(R.id.time_text);
            if (timeText == null) {
                id = R.id.time_text;
                break missingId;
            }

            TextView nameText = rootView.findViewById(R.id.name_text_3);
            if (nameText == null) {
                id = R.id.name_text_3;
                break missingId;
            }

            TextView statusText = rootView.findViewById(R.id.status_text_2);
            if (statusText == null) {
                id = R.id.status_text_2;
                break missingId;
            }

            // The field name and id differ; this lookup is for subtitle_2.
            TextView tagText = rootView.findViewById(R.id.subtitle_2);
            if (tagText == null) {
                id = R.id.subtitle_2;
                break missingId;
            }

            TextView descText = rootView.findViewById(R.id.desc_text_3);
            if (descText == null) {
                id = R.id.desc_text_3;
                break missingId;
            }

            TextView ratingText = rootView.findViewById(R.id.rating_text);
            if (ratingText == null) {
                id = R.id.rating_text;
                break missingId;
            }

            TextView moreText = rootView.findViewById(R.id.more_text);
            if (moreText == null) {
                id = R.id.more_text;
                break missingId;
            }

            TextView hintText = rootView.findViewById(R.id.hint_text);
            if (hintText == null) {
                id = R.id.hint_text;
                break missingId;
            }

            TextView labelText = rootView.findViewById(R.id.label_text_2);
            if (labelText == null) {
                id = R.id.label_text_2;
                break missingId;
            }

            TextView valueText = rootView.findViewById(R.id.value_text_2);
            if (valueText == null) {
                id = R.id.value_text_2;
                break missingId;
            }

            TextView noteText = rootView.findViewById(R.id.note_text);
            if (noteText == null) {
                id = R.id.note_text;
                break missingId;
            }

            TextView extraText = rootView.findViewById(R.id.extra_text_2);
            if (extraText == null) {
                id = R.id.extra_text_2;
                break missingId;
            }

            TextView footerText = rootView.findViewById(R.id.footer_text_2);
            if (footerText == null) {
                id = R.id.footer_text_2;
                break missingId;
            }

            TextView badgeText = rootView.findViewById(R.id.badge_text);
            if (badgeText == null) {
                id = R.id.badge_text;
                break missingId;
            }

            // The TitleView lookup is the last check. The view must exist and be of that class,
            // yet the constructor does not store it.
            TitleView titleBar = rootView.findViewById(R.id.title_view_2);
            if (titleBar == null) {
                id = R.id.title_view_2;
                break missingId;
            }

            // Positional arguments must line up with the constructor. The cast fails with
            // ClassCastException if the root is not a RelativeLayout.
            return new HomePageBinding((RelativeLayout) rootView, bannerImage, coverImage, posterImage, thumbImage,
                    closeIcon, headerLayout, contentLayout, footerLayout, actionLayout, spareLayout1, topLayout,
                    bottomLayout, spareLayout2, scrollView, refreshLayout, titleText, subtitleText, priceText,
                    countText, timeText, nameText, statusText, tagText, descText, ratingText, moreText, hintText,
                    labelText, valueText, noteText, extraText, footerText, badgeText, titleBar);
        }
        // getResourceName returns the package:type/entry form of the id recorded by the failing
        // check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
