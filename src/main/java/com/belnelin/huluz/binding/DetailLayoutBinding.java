/*
 * Binds the detail_layout view tree, whose root is a RelativeLayout, to a holder of typed
 * references to its images, text views, layouts, refresh layout and title bar. The inflate methods
 * inflate the layout and pass its root to bind, and bind can also take an existing root. bind
 * looks up each child id in a fixed order and stops at the first one that is absent. The
 * constructor stores the found views, so callers read the public fields only after bind has
 * returned.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.jaltetix.comm_dealer.widget.MyDragView1;
import com.jaltetix.comm_dealer.widget.TitleView;

public final class DetailLayoutBinding {
    private final RelativeLayout rootView;

    /**
     * This comes from drag_view1, the same id MainLayoutBinding uses for its dragView1. Each
     * binding searches only the root it is given, so the shared id does not mix the two layouts.
     */
    public final MyDragView1 dragView;

    public final SimpleDraweeView coverImage;

    public final SimpleDraweeView avatarImage;

    public final ImageView iconImage;

    public final SimpleDraweeView bannerImage;

    public final SwipeRefreshLayout refreshLayout;

    public final LinearLayout contentLayout;

    /**
     * Found through the seventh_layout id, which MainLayoutBinding also binds, as its
     * seventhLayout.
     */
    public final LinearLayout footerLayout;

    /**
     * textView1 comes from second_3, while textView2 through textView6 come from text_view2_2
     * through text_view6_2.
     */
    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final TitleView titleView;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a view, so none
     * of the stored fields is null.
     */
    private DetailLayoutBinding(RelativeLayout rootView, MyDragView1 dragView,
            SimpleDraweeView coverImage, SimpleDraweeView avatarImage, ImageView iconImage,
            SimpleDraweeView bannerImage, SwipeRefreshLayout refreshLayout,
            LinearLayout contentLayout, LinearLayout footerLayout, TextView textView1,
            TextView textView2, TextView textView3, TextView textView4, TextView textView5,
            TextView textView6, NestedScrollView scrollView, TitleView titleView) {
        this.rootView = rootView;
        this.dragView = dragView;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.bannerImage = bannerImage;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.titleView = titleView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater builds the root without parent-specific LayoutParams, and
        // the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the layout's own root comes back for bind. A true attachToParent
        // needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in the order written. If several views are missing, the exception names only
        // the first one in this sequence.
        missingId: {
            id = R.id.drag_view1;
            MyDragView1 dragView = rootView.findViewById(R.id.drag_view1);
            if (dragView == null) {
                break missingId;
            }

            id = R.id.cover_image_3;
            SimpleDraweeView coverImage = rootView.findViewById(R.id.cover_image_3);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.avatar_image_2;
            SimpleDraweeView avatarImage = rootView.findViewById(R.id.avatar_image_2);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.icon_image_3;
            ImageView iconImage = rootView.findViewById(R.id.icon_image_3);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.banner_image_3;
            SimpleDraweeView bannerImage = rootView.findViewById(R.id.banner_image_3);
            if (bannerImage == null) {
                break missingId;
            }

            // refresh_layout_2 is also the refresh layout id in MainLayoutBinding, where it is
            // resolved within that layout's own root.
            id = R.id.refresh_layout_2;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout_2);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.content_layout_4;
            LinearLayout contentLayout = rootView.findViewById(R.id.content_layout_4);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.seventh_layout;
            LinearLayout footerLayout = rootView.findViewById(R.id.seventh_layout);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.second_3;
            TextView textView1 = rootView.findViewById(R.id.second_3);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.text_view2_2;
            TextView textView2 = rootView.findViewById(R.id.text_view2_2);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.text_view3_2;
            TextView textView3 = rootView.findViewById(R.id.text_view3_2);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.text_view4_2;
            TextView textView4 = rootView.findViewById(R.id.text_view4_2);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.text_view5_2;
            TextView textView5 = rootView.findViewById(R.id.text_view5_2);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.text_view6_2;
            TextView textView6 = rootView.findViewById(R.id.text_view6_2);
            if (textView6 == null) {
                break missingId;
            }

            // A missing scroll_view_4 ends bind with the same exception as any other missing view.
            id = R.id.scroll_view_4;
            NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view_4);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title_view_2;
            TitleView titleView = rootView.findViewById(R.id.title_view_2);
            if (titleView == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after all lookups succeed. A root of another
            // type fails with ClassCastException, not with the missing-view message.
            return new DetailLayoutBinding((RelativeLayout) rootView, dragView, coverImage, avatarImage, iconImage, bannerImage, refreshLayout, contentLayout, footerLayout, textView1, textView2, textView3, textView4, textView5, textView6, scrollView, titleView);
        }
        // getResourceName turns the last recorded id into a full resource name. For example, if
        // title_view_2 is the first view absent, the message ends with "id/title_view_2".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
