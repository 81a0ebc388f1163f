package com.belnelin.huluz.binding;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.huluz.R;
import com.belnelin.huluz.manager.autopoll.AutoPollRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding of R.layout.activity_nanfeng_detail: the mini game centre (banners, ranking slots, game lists).
 */
public final class ActivityNanfengDetailBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SimpleDraweeView backgroundImage;

    @NonNull
    public final SimpleDraweeView bannerView1;

    @NonNull
    public final SimpleDraweeView bannerView2;

    @NonNull
    public final TextView todayCountText;

    @NonNull
    public final TextView gameListButton;

    @NonNull
    public final SimpleDraweeView gameIcon;

    @NonNull
    public final AutoPollRecyclerView leftPoll;

    @NonNull
    public final AutoPollRecyclerView rightPoll;

    @NonNull
    public final LinearLayout slot1Layout;

    @NonNull
    public final SimpleDraweeView slot1Image;

    @NonNull
    public final TextView slot1Name;

    @NonNull
    public final TextView slot1Desc;

    @NonNull
    public final TextView actionButton1;

    @NonNull
    public final LinearLayout slot2Layout;

    @NonNull
    public final SimpleDraweeView slot2Image;

    @NonNull
    public final TextView slot2Name;

    @NonNull
    public final TextView slot2Desc;

    @NonNull
    public final TextView actionButton2;

    @NonNull
    public final LinearLayout slot3Layout;

    @NonNull
    public final SimpleDraweeView slot3Image;

    @NonNull
    public final TextView slot3Name;

    @NonNull
    public final TextView slot3Desc;

    @NonNull
    public final TextView actionButton3;

    @NonNull
    public final LinearLayout slot4Layout;

    @NonNull
    public final SimpleDraweeView slot4Image;

    @NonNull
    public final TextView slot4Name;

    @NonNull
    public final TextView slot4Desc;

    @NonNull
    public final TextView actionButton4;

    @NonNull
    public final RecyclerView levelRecycler;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final RecyclerView recentRecycler;

    private ActivityNanfengDetailBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView, @NonNull SimpleDraweeView backgroundImage, @NonNull SimpleDraweeView bannerView1, @NonNull SimpleDraweeView bannerView2, @NonNull TextView todayCountText, @NonNull TextView gameListButton, @NonNull SimpleDraweeView gameIcon, @NonNull AutoPollRecyclerView leftPoll, @NonNull AutoPollRecyclerView rightPoll, @NonNull LinearLayout slot1Layout, @NonNull SimpleDraweeView slot1Image, @NonNull TextView slot1Name, @NonNull TextView slot1Desc, @NonNull TextView actionButton1, @NonNull LinearLayout slot2Layout, @NonNull SimpleDraweeView slot2Image, @NonNull TextView slot2Name, @NonNull TextView slot2Desc, @NonNull TextView actionButton2, @NonNull LinearLayout slot3Layout, @NonNull SimpleDraweeView slot3Image, @NonNull TextView slot3Name, @NonNull TextView slot3Desc, @NonNull TextView actionButton3, @NonNull LinearLayout slot4Layout, @NonNull SimpleDraweeView slot4Image, @NonNull TextView slot4Name, @NonNull TextView slot4Desc, @NonNull TextView actionButton4, @NonNull RecyclerView levelRecycler, @NonNull LinearLayout emptyView, @NonNull RecyclerView recentRecycler) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.backgroundImage = backgroundImage;
        this.bannerView1 = bannerView1;
        this.bannerView2 = bannerView2;
        this.todayCountText = todayCountText;
        this.gameListButton = gameListButton;
        this.gameIcon = gameIcon;
        this.leftPoll = leftPoll;
        this.rightPoll = rightPoll;
        this.slot1Layout = slot1Layout;
        this.slot1Image = slot1Image;
        this.slot1Name = slot1Name;
        this.slot1Desc = slot1Desc;
        this.actionButton1 = actionButton1;
        this.slot2Layout = slot2Layout;
        this.slot2Image = slot2Image;
        this.slot2Name = slot2Name;
        this.slot2Desc = slot2Desc;
        this.actionButton2 = actionButton2;
        this.slot3Layout = slot3Layout;
        this.slot3Image = slot3Image;
        this.slot3Name = slot3Name;
        this.slot3Desc = slot3Desc;
        this.actionButton3 = actionButton3;
        this.slot4Layout = slot4Layout;
        this.slot4Image = slot4Image;
        this.slot4Name = slot4Name;
        this.slot4Desc = slot4Desc;
        this.actionButton4 = actionButton4;
        this.levelRecycler = levelRecycler;
        this.emptyView = emptyView;
        this.recentRecycler = recentRecycler;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNanfengDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNanfengDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_nanfeng_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static ActivityNanfengDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.background_image;
            SimpleDraweeView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.banner_view1;
            SimpleDraweeView bannerView1 = rootView.findViewById(id);
            if (bannerView1 == null) {
                break missingId;
            }

            id = R.id.banner_view2;
            SimpleDraweeView bannerView2 = rootView.findViewById(id);
            if (bannerView2 == null) {
                break missingId;
            }

            id = R.id.today_count_text;
            TextView todayCountText = rootView.findViewById(id);
            if (todayCountText == null) {
                break missingId;
            }

            id = R.id.game_list_button;
            TextView gameListButton = rootView.findViewById(id);
            if (gameListButton == null) {
                break missingId;
            }

            id = R.id.game_icon;
            SimpleDraweeView gameIcon = rootView.findViewById(id);
            if (gameIcon == null) {
                break missingId;
            }

            id = R.id.left_poll;
            AutoPollRecyclerView leftPoll = rootView.findViewById(id);
            if (leftPoll == null) {
                break missingId;
            }

            id = R.id.right_poll;
            AutoPollRecyclerView rightPoll = rootView.findViewById(id);
            if (rightPoll == null) {
                break missingId;
            }

            id = R.id.slot1_layout;
            LinearLayout slot1Layout = rootView.findViewById(id);
            if (slot1Layout == null) {
                break missingId;
            }

            id = R.id.slot1_image;
            SimpleDraweeView slot1Image = rootView.findViewById(id);
            if (slot1Image == null) {
                break missingId;
            }

            id = R.id.slot1_name;
            TextView slot1Name = rootView.findViewById(id);
            if (slot1Name == null) {
                break missingId;
            }

            id = R.id.slot1_desc;
            TextView slot1Desc = rootView.findViewById(id);
            if (slot1Desc == null) {
                break missingId;
            }

            id = R.id.action_button1;
            TextView actionButton1 = rootView.findViewById(id);
            if (actionButton1 == null) {
                break missingId;
            }

            id = R.id.slot2_layout;
            LinearLayout slot2Layout = rootView.findViewById(id);
            if (slot2Layout == null) {
                break missingId;
            }

            id = R.id.slot2_image;
            SimpleDraweeView slot2Image = rootView.findViewById(id);
            if (slot2Image == null) {
                break missingId;
            }

            id = R.id.slot2_name;
            TextView slot2Name = rootView.findViewById(id);
            if (slot2Name == null) {
                break missingId;
            }

            id = R.id.slot2_desc;
            TextView slot2Desc = rootView.findViewById(id);
            if (slot2Desc == null) {
                break missingId;
            }

            id = R.id.action_button2;
            TextView actionButton2 = rootView.findViewById(id);
            if (actionButton2 == null) {
                break missingId;
            }

            id = R.id.slot3_layout;
            LinearLayout slot3Layout = rootView.findViewById(id);
            if (slot3Layout == null) {
                break missingId;
            }

            id = R.id.slot3_image;
            SimpleDraweeView slot3Image = rootView.findViewById(id);
            if (slot3Image == null) {
                break missingId;
            }

            id = R.id.slot3_name;
            TextView slot3Name = rootView.findViewById(id);
            if (slot3Name == null) {
                break missingId;
            }

            id = R.id.slot3_desc;
            TextView slot3Desc = rootView.findViewById(id);
            if (slot3Desc == null) {
                break missingId;
            }

            id = R.id.action_button3;
            TextView actionButton3 = rootView.findViewById(id);
            if (actionButton3 == null) {
                break missingId;
            }

            id = R.id.slot4_layout;
            LinearLayout slot4Layout = rootView.findViewById(id);
            if (slot4Layout == null) {
                break missingId;
            }

            id = R.id.slot4_image;
            SimpleDraweeView slot4Image = rootView.findViewById(id);
            if (slot4Image == null) {
                break missingId;
            }

            id = R.id.slot4_name;
            TextView slot4Name = rootView.findViewById(id);
            if (slot4Name == null) {
                break missingId;
            }

            id = R.id.slot4_desc;
            TextView slot4Desc = rootView.findViewById(id);
            if (slot4Desc == null) {
                break missingId;
            }

            id = R.id.action_button4;
            TextView actionButton4 = rootView.findViewById(id);
            if (actionButton4 == null) {
                break missingId;
            }

            id = R.id.level_recycler;
            RecyclerView levelRecycler = rootView.findViewById(id);
            if (levelRecycler == null) {
                break missingId;
            }

            id = R.id.empty_view;
            LinearLayout emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.recent_recycler;
            RecyclerView recentRecycler = rootView.findViewById(id);
            if (recentRecycler == null) {
                break missingId;
            }

            return new ActivityNanfengDetailBinding((FrameLayout) rootView, refreshLayout, scrollView, backgroundImage, bannerView1, bannerView2, todayCountText, gameListButton, gameIcon, leftPoll, rightPoll, slot1Layout, slot1Image, slot1Name, slot1Desc, actionButton1, slot2Layout, slot2Image, slot2Name, slot2Desc, actionButton2, slot3Layout, slot3Image, slot3Name, slot3Desc, actionButton3, slot4Layout, slot4Image, slot4Name, slot4Desc, actionButton4, levelRecycler, emptyView, recentRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
