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

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.widget.TitleView;

/**
 * Binding for a page layout with a RelativeLayout root and thirty-four required children,
 * thirty-one of them exposed as fields.
 */
public final class HomePageBinding {
    /**
     * Unlike the other bindings here, the root is a RelativeLayout, so getRoot returns that type.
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

    public final NestedScrollView scrollView;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final TextView countText;

    public final TextView timeText;

    public final TextView nameText;

    public final TextView statusText;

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
        // The parameter order must match the call in bind exactly. Many neighbouring parameters
        // share a type, so a swap still compiles but binds the wrong view.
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
        return inflate(inflater, null, false);
    }

    public static HomePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching happens after inflation so the parent only lends layout params. attachToParent
        // true needs a non-null parent for addView.
        View root = inflater.inflate(2131427364, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomePageBinding bind(View rootView) {
        // Holds the id of the first view that could not be found
        int id;
        // Every view is required. A layout missing any of the thirty-four ids makes bind throw,
        // reporting only the first one in this order.
        missingId: {
            // The four SimpleDraweeViews are found first, so a layout missing any of them fails
            // before any text view is checked.
            SimpleDraweeView bannerImage = rootView.findViewById(2131231033);
            if (bannerImage == null) {
                id = 2131231033;
                break missingId;
            }

            SimpleDraweeView coverImage = rootView.findViewById(2131231034);
            if (coverImage == null) {
                id = 2131231034;
                break missingId;
            }

            SimpleDraweeView posterImage = rootView.findViewById(2131231035);
            if (posterImage == null) {
                id = 2131231035;
                break missingId;
            }

            SimpleDraweeView thumbImage = rootView.findViewById(2131231050);
            if (thumbImage == null) {
                id = 2131231050;
                break missingId;
            }

            ImageView closeIcon = rootView.findViewById(2131231067);
            if (closeIcon == null) {
                id = 2131231067;
                break missingId;
            }

            LinearLayout headerLayout = rootView.findViewById(2131231225);
            if (headerLayout == null) {
                id = 2131231225;
                break missingId;
            }

            LinearLayout contentLayout = rootView.findViewById(2131231226);
            if (contentLayout == null) {
                id = 2131231226;
                break missingId;
            }

            LinearLayout footerLayout = rootView.findViewById(2131231228);
            if (footerLayout == null) {
                id = 2131231228;
                break missingId;
            }

            LinearLayout actionLayout = rootView.findViewById(2131231352);
            if (actionLayout == null) {
                id = 2131231352;
                break missingId;
            }

            // spareLayout1 uses the same id DetailPopupBinding checks for its spareLayout. Here
            // too the view is required but not kept.
            LinearLayout spareLayout1 = rootView.findViewById(2131231459);
            if (spareLayout1 == null) {
                id = 2131231459;
                break missingId;
            }

            // findViewById casts to the declared type on assignment. If this view stops being a
            // RelativeLayout in the layout, this line throws ClassCastException.
            RelativeLayout topLayout = rootView.findViewById(2131231462);
            if (topLayout == null) {
                id = 2131231462;
                break missingId;
            }

            LinearLayout bottomLayout = rootView.findViewById(2131231467);
            if (bottomLayout == null) {
                id = 2131231467;
                break missingId;
            }

            LinearLayout spareLayout2 = rootView.findViewById(2131231475);
            if (spareLayout2 == null) {
                id = 2131231475;
                break missingId;
            }

            NestedScrollView scrollView = rootView.findViewById(2131231681);
            if (scrollView == null) {
                id = 2131231681;
                break missingId;
            }

            // The SwipeRefreshLayout and NestedScrollView are only stored. No listener or scroll
            // setup happens in bind.
            SwipeRefreshLayout refreshLayout = rootView.findViewById(2131231738);
            if (refreshLayout == null) {
                id = 2131231738;
                break missingId;
            }

            // Eighteen TextViews follow. Their fields are assigned in the same order they are
            // looked up here.
            TextView titleText = rootView.findViewById(2131232010);
            if (titleText == null) {
                id = 2131232010;
                break missingId;
            }

            TextView subtitleText = rootView.findViewById(2131232115);
            if (subtitleText == null) {
                id = 2131232115;
                break missingId;
            }

            TextView priceText = rootView.findViewById(2131232116);
            if (priceText == null) {
                id = 2131232116;
                break missingId;
            }

            TextView countText = rootView.findViewById(2131232117);
            if (countText == null) {
                id = 2131232117;
                break missingId;
            }

            TextView timeText = rootView.findViewById(2131232278);
            if (timeText == null) {
                id = 2131232278;
                break missingId;
            }

            TextView nameText = rootView.findViewById(2131232279);
            if (nameText == null) {
                id = 2131232279;
                break missingId;
            }

            TextView statusText = rootView.findViewById(2131232280);
            if (statusText == null) {
                id = 2131232280;
                break missingId;
            }

            // tagText shares its id with ImageTextBinding.titleView and ThreeTextBinding.dateText.
            // Lookups are confined to this root, so each layout resolves its own view.
            TextView tagText = rootView.findViewById(2131232308);
            if (tagText == null) {
                id = 2131232308;
                break missingId;
            }

            TextView descText = rootView.findViewById(2131232309);
            if (descText == null) {
                id = 2131232309;
                break missingId;
            }

            TextView ratingText = rootView.findViewById(2131232310);
            if (ratingText == null) {
                id = 2131232310;
                break missingId;
            }

            TextView moreText = rootView.findViewById(2131232311);
            if (moreText == null) {
                id = 2131232311;
                break missingId;
            }

            TextView hintText = rootView.findViewById(2131232388);
            if (hintText == null) {
                id = 2131232388;
                break missingId;
            }

            TextView labelText = rootView.findViewById(2131232389);
            if (labelText == null) {
                id = 2131232389;
                break missingId;
            }

            TextView valueText = rootView.findViewById(2131232390);
            if (valueText == null) {
                id = 2131232390;
                break missingId;
            }

            TextView noteText = rootView.findViewById(2131232452);
            if (noteText == null) {
                id = 2131232452;
                break missingId;
            }

            TextView extraText = rootView.findViewById(2131232453);
            if (extraText == null) {
                id = 2131232453;
                break missingId;
            }

            TextView footerText = rootView.findViewById(2131232454);
            if (footerText == null) {
                id = 2131232454;
                break missingId;
            }

            TextView badgeText = rootView.findViewById(2131232524);
            if (badgeText == null) {
                id = 2131232524;
                break missingId;
            }

            // TitleView is checked last, so a layout lacking it fails only after the other
            // thirty-three lookups succeed.
            TitleView titleBar = rootView.findViewById(2131232561);
            if (titleBar == null) {
                id = 2131232561;
                break missingId;
            }

            // Casting the root to RelativeLayout throws ClassCastException for any other root
            // type, after all lookups have run.
            return new HomePageBinding((RelativeLayout) rootView, bannerImage, coverImage, posterImage, thumbImage,
                    closeIcon, headerLayout, contentLayout, footerLayout, actionLayout, spareLayout1, topLayout,
                    bottomLayout, spareLayout2, scrollView, refreshLayout, titleText, subtitleText, priceText,
                    countText, timeText, nameText, statusText, tagText, descText, ratingText, moreText, hintText,
                    labelText, valueText, noteText, extraText, footerText, badgeText, titleBar);
        }
        // getResourceName turns the id into package:type/entry form for the message. The lookup
        // order above decides which name appears.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
