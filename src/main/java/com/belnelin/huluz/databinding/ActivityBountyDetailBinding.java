package com.belnelin.huluz.databinding;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.huluz.R;
import com.belnelin.huluz.manager.autopoll.AutoPollRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding of R.layout.activity_bounty_detail: the bounty detail page (header, bounty cards, task list, countdown, action button).
 */
public final class ActivityBountyDetailBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final RelativeLayout layoutHeader;

    @NonNull
    public final SimpleDraweeView ivTopBg;

    @NonNull
    public final TextView tvTaskDesc;

    @NonNull
    public final TextView tvNeedNum;

    @NonNull
    public final TextView tvReward;

    @NonNull
    public final TextView tvEarnTip;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvMinute;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final RecyclerView rvBounty;

    @NonNull
    public final LinearLayout layoutScroll;

    @NonNull
    public final AutoPollRecyclerView rvScroll;

    @NonNull
    public final RecyclerView rvTask;

    @NonNull
    public final TextView btnAction;

    @NonNull
    public final LinearLayout layoutGuide;

    private ActivityBountyDetailBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull NestedScrollView scrollView, @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutHeader, @NonNull SimpleDraweeView ivTopBg, @NonNull TextView tvTaskDesc, @NonNull TextView tvNeedNum, @NonNull TextView tvReward, @NonNull TextView tvEarnTip, @NonNull TextView tvRule, @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvSecond, @NonNull RecyclerView rvBounty, @NonNull LinearLayout layoutScroll, @NonNull AutoPollRecyclerView rvScroll, @NonNull RecyclerView rvTask, @NonNull TextView btnAction, @NonNull LinearLayout layoutGuide) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.scrollView = scrollView;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.ivTopBg = ivTopBg;
        this.tvTaskDesc = tvTaskDesc;
        this.tvNeedNum = tvNeedNum;
        this.tvReward = tvReward;
        this.tvEarnTip = tvEarnTip;
        this.tvRule = tvRule;
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
        this.rvBounty = rvBounty;
        this.layoutScroll = layoutScroll;
        this.rvScroll = rvScroll;
        this.rvTask = rvTask;
        this.btnAction = btnAction;
        this.layoutGuide = layoutGuide;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBountyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBountyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_bounty_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static ActivityBountyDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_header;
            RelativeLayout layoutHeader = rootView.findViewById(id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.iv_top_bg;
            SimpleDraweeView ivTopBg = rootView.findViewById(id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.tv_task_desc;
            TextView tvTaskDesc = rootView.findViewById(id);
            if (tvTaskDesc == null) {
                break missingId;
            }

            id = R.id.tv_need_num;
            TextView tvNeedNum = rootView.findViewById(id);
            if (tvNeedNum == null) {
                break missingId;
            }

            id = R.id.tv_reward;
            TextView tvReward = rootView.findViewById(id);
            if (tvReward == null) {
                break missingId;
            }

            id = R.id.tv_earn_tip;
            TextView tvEarnTip = rootView.findViewById(id);
            if (tvEarnTip == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            TextView tvRule = rootView.findViewById(id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.tv_hour;
            TextView tvHour = rootView.findViewById(id);
            if (tvHour == null) {
                break missingId;
            }

            id = R.id.tv_minute;
            TextView tvMinute = rootView.findViewById(id);
            if (tvMinute == null) {
                break missingId;
            }

            id = R.id.tv_second;
            TextView tvSecond = rootView.findViewById(id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.rv_bounty;
            RecyclerView rvBounty = rootView.findViewById(id);
            if (rvBounty == null) {
                break missingId;
            }

            id = R.id.layout_scroll;
            LinearLayout layoutScroll = rootView.findViewById(id);
            if (layoutScroll == null) {
                break missingId;
            }

            id = R.id.rv_scroll;
            AutoPollRecyclerView rvScroll = rootView.findViewById(id);
            if (rvScroll == null) {
                break missingId;
            }

            id = R.id.rv_task;
            RecyclerView rvTask = rootView.findViewById(id);
            if (rvTask == null) {
                break missingId;
            }

            id = R.id.btn_action;
            TextView btnAction = rootView.findViewById(id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.layout_guide;
            LinearLayout layoutGuide = rootView.findViewById(id);
            if (layoutGuide == null) {
                break missingId;
            }

            return new ActivityBountyDetailBinding((FrameLayout) rootView, swipeRefresh, scrollView, layoutContent, layoutHeader, ivTopBg, tvTaskDesc, tvNeedNum, tvReward, tvEarnTip, tvRule, tvHour, tvMinute, tvSecond, rvBounty, layoutScroll, rvScroll, rvTask, btnAction, layoutGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
