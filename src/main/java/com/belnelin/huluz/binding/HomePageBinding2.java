/*
 * Gathers the home page layout's views into one object of typed final fields: six section layouts,
 * three lists, the scroll and refresh containers, a banner image and several text views. The
 * inflate overloads create the tree and hand it to bind, which checks twenty-two ids in a fixed
 * order and returns a binding only when every one is found. Two of the checked views are required
 * but not stored, so removing them from the layout still makes bind throw. No state is shared
 * beyond the fields set once in the private constructor.
 */
package com.belnelin.huluz.binding;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.manager.autopoll.AutoPollRecyclerView;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;
import com.belnelin.huluz.widget.textview.DinTextView;

public final class HomePageBinding2 {
    /**
     * Bind casts the given view to RelativeLayout, so the home_page2 root must be one, or binding
     * fails with ClassCastException.
     */
    private final RelativeLayout rootView;

    public final LinearLayout sectionFive;

    public final LinearLayout sectionFour;

    public final LinearLayout sectionOne;

    public final LinearLayout sectionSix;

    public final LinearLayout sectionThree;

    public final LinearLayout sectionTwo;

    /**
     * Filled from R.id.thumb_image. Several fields here come from ids whose names differ from the
     * field, so check bind before renaming either side.
     */
    public final SimpleDraweeView banner;

    public final DinTextView dinText;

    public final AutoPollRecyclerView autoPollList;

    public final CustomRecyclerView bottomList;

    public final NestedScrollView scrollView;

    public final CustomRecyclerView topList;

    /**
     * Filled from R.id.refresh_layout_4, the same id name RecyclerPageBinding uses. Lookups are
     * scoped to the given root, so sharing the name across layouts causes no clash.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final TextView textFive;

    /**
     * Filled from R.id.ll_withdraw and cast to TextView, so the view with that id in home_page2
     * must be a TextView or a subclass, or bind throws ClassCastException.
     */
    public final TextView textSix;

    // extraText and title are required views that are not kept.
    private HomePageBinding2(RelativeLayout rootView, SimpleDraweeView banner, LinearLayout sectionOne,
            LinearLayout sectionTwo, LinearLayout sectionThree, LinearLayout sectionFour, LinearLayout sectionFive,
            LinearLayout sectionSix, CustomRecyclerView topList, AutoPollRecyclerView autoPollList,
            CustomRecyclerView bottomList, NestedScrollView scrollView,
            SwipeRefreshLayout refreshLayout, TextView textOne, TextView textTwo, TextView textThree,
            TextView textFour, TextView textFive, DinTextView dinText, TextView extraText, TextView textSix,
            TitleView title) {
        this.rootView = rootView;
        this.banner = banner;
        this.sectionFive = sectionFive;
        this.sectionFour = sectionFour;
        this.sectionOne = sectionOne;
        this.sectionSix = sectionSix;
        this.sectionThree = sectionThree;
        this.sectionTwo = sectionTwo;
        this.topList = topList;
        this.autoPollList = autoPollList;
        this.bottomList = bottomList;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.dinText = dinText;
        this.textSix = textSix;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static HomePageBinding2 inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    public static HomePageBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root instead of the parent;
        // the optional addView keeps that. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.home_page2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind runs on the detached or just-attached root alike, because findViewById searches
        // only the root and its descendants.
        return bind(root);
    }

    public static HomePageBinding2 bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Ids are checked in declaration order, and id is overwritten before each lookup. For
        // example, if both layout_body_2 and recycler_view_4 are missing, the break happens while
        // id is still layout_body_2, so only that one is reported.
        missingId: {
            id = R.id.thumb_image;
            SimpleDraweeView banner = (SimpleDraweeView) rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.section_one;
            LinearLayout sectionOne = (LinearLayout) rootView.findViewById(id);
            if (sectionOne == null) {
                break missingId;
            }

            id = R.id.layout_body_2;
            LinearLayout sectionTwo = (LinearLayout) rootView.findViewById(id);
            if (sectionTwo == null) {
                break missingId;
            }

            id = R.id.section_three;
            LinearLayout sectionThree = (LinearLayout) rootView.findViewById(id);
            if (sectionThree == null) {
                break missingId;
            }

            id = R.id.layout_extra_2;
            LinearLayout sectionFour = (LinearLayout) rootView.findViewById(id);
            if (sectionFour == null) {
                break missingId;
            }

            id = R.id.right_layout_3;
            LinearLayout sectionFive = (LinearLayout) rootView.findViewById(id);
            if (sectionFive == null) {
                break missingId;
            }

            id = R.id.top_layout_2;
            LinearLayout sectionSix = (LinearLayout) rootView.findViewById(id);
            if (sectionSix == null) {
                break missingId;
            }

            // Both CustomRecyclerView fields use the same cast type, so swapping recycler_view_4
            // and bottom_list here would compile and silently exchange topList with bottomList.
            id = R.id.recycler_view_4;
            CustomRecyclerView topList = (CustomRecyclerView) rootView.findViewById(id);
            if (topList == null) {
                break missingId;
            }

            id = R.id.auto_poll_list;
            AutoPollRecyclerView autoPollList = (AutoPollRecyclerView) rootView.findViewById(id);
            if (autoPollList == null) {
                break missingId;
            }

            id = R.id.bottom_list;
            CustomRecyclerView bottomList = (CustomRecyclerView) rootView.findViewById(id);
            if (bottomList == null) {
                break missingId;
            }

            id = R.id.scroll_view_3;
            NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.refresh_layout_4;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.text_one;
            TextView textOne = (TextView) rootView.findViewById(id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.tv_coins;
            TextView textTwo = (TextView) rootView.findViewById(id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.tv_today_2;
            TextView textThree = (TextView) rootView.findViewById(id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.tv_total_2;
            TextView textFour = (TextView) rootView.findViewById(id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.subtitle_text_5;
            TextView textFive = (TextView) rootView.findViewById(id);
            if (textFive == null) {
                break missingId;
            }

            // Cast to DinTextView rather than plain TextView, so a plain TextView under this id
            // fails with ClassCastException.
            id = R.id.subtitle_2;
            DinTextView dinText = (DinTextView) rootView.findViewById(id);
            if (dinText == null) {
                break missingId;
            }

            // extraText is fetched only to check that it is present; it is passed on but not kept.
            id = R.id.tv_stat8;
            TextView extraText = (TextView) rootView.findViewById(id);
            if (extraText == null) {
                break missingId;
            }

            id = R.id.ll_withdraw;
            TextView textSix = (TextView) rootView.findViewById(id);
            if (textSix == null) {
                break missingId;
            }

            // The TitleView is required here too, yet the constructor drops it.
            id = R.id.title_view_2;
            TitleView title = (TitleView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Arguments are positional and do not follow field order; several are TextViews of the
            // same type, so a misordered pair such as textFour and textFive would compile and bind
            // the wrong views.
            return new HomePageBinding2((RelativeLayout) rootView, banner, sectionOne, sectionTwo,
                    sectionThree, sectionFour, sectionFive, sectionSix, topList, autoPollList,
                    bottomList, scrollView, refreshLayout, textOne, textTwo, textThree, textFour,
                    textFive, dinText, extraText, textSix, title);
        }
        // The message carries the resource name of the first id that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
