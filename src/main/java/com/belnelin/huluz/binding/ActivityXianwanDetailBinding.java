package com.belnelin.huluz.binding;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.MyProgressView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.widget.MyDragView;
import com.jaltetix.comm_dealer.widget.TitleView;

/**
 * View binding of R.layout.activity_xianwan_detail: the xianwan game task page (header, progress, reward, recharge and welfare tabs).
 */
public final class ActivityXianwanDetailBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TitleView titleBar;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final SimpleDraweeView ivTopBg;

    @NonNull
    public final SimpleDraweeView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvDay1;

    @NonNull
    public final TextView tvDay2;

    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final TextView tvXianwanUserId;

    @NonNull
    public final TextView tvRegStatus;

    @NonNull
    public final TextView tvAndroidQ;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final LinearLayout llDetail;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final LinearLayout llExpand;

    @NonNull
    public final TextView tvExpand;

    @NonNull
    public final LinearLayout llTabReward;

    @NonNull
    public final TextView tvTabReward;

    @NonNull
    public final View lineTabReward;

    @NonNull
    public final LinearLayout llTabRecharge;

    @NonNull
    public final TextView tvTabRecharge;

    @NonNull
    public final View lineTabRecharge;

    @NonNull
    public final LinearLayout llTabWelfare;

    @NonNull
    public final TextView tvTabWelfare;

    @NonNull
    public final View lineTabWelfare;

    @NonNull
    public final ImageView ivStrategy;

    @NonNull
    public final ImageView ivStrategySmall;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final MyProgressView progressView;

    @NonNull
    public final MyDragView flFloat;

    @NonNull
    public final ImageView ivFloat;

    private ActivityXianwanDetailBinding(@NonNull FrameLayout rootView, @NonNull TitleView titleBar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull NestedScrollView scrollView, @NonNull LinearLayout llHeader, @NonNull SimpleDraweeView ivTopBg, @NonNull SimpleDraweeView ivIcon, @NonNull TextView tvName, @NonNull TextView tvMoney, @NonNull TextView tvSize, @NonNull TextView tvDay1, @NonNull TextView tvDay2, @NonNull TextView tvUserId, @NonNull TextView tvXianwanUserId, @NonNull TextView tvRegStatus, @NonNull TextView tvAndroidQ, @NonNull TextView tvRefresh, @NonNull LinearLayout llDetail, @NonNull TextView tvDesc, @NonNull LinearLayout llExpand, @NonNull TextView tvExpand, @NonNull LinearLayout llTabReward, @NonNull TextView tvTabReward, @NonNull View lineTabReward, @NonNull LinearLayout llTabRecharge, @NonNull TextView tvTabRecharge, @NonNull View lineTabRecharge, @NonNull LinearLayout llTabWelfare, @NonNull TextView tvTabWelfare, @NonNull View lineTabWelfare, @NonNull ImageView ivStrategy, @NonNull ImageView ivStrategySmall, @NonNull LinearLayout llBottom, @NonNull MyProgressView progressView, @NonNull MyDragView flFloat, @NonNull ImageView ivFloat) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.swipeRefresh = swipeRefresh;
        this.scrollView = scrollView;
        this.llHeader = llHeader;
        this.ivTopBg = ivTopBg;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvMoney = tvMoney;
        this.tvSize = tvSize;
        this.tvDay1 = tvDay1;
        this.tvDay2 = tvDay2;
        this.tvUserId = tvUserId;
        this.tvXianwanUserId = tvXianwanUserId;
        this.tvRegStatus = tvRegStatus;
        this.tvAndroidQ = tvAndroidQ;
        this.tvRefresh = tvRefresh;
        this.llDetail = llDetail;
        this.tvDesc = tvDesc;
        this.llExpand = llExpand;
        this.tvExpand = tvExpand;
        this.llTabReward = llTabReward;
        this.tvTabReward = tvTabReward;
        this.lineTabReward = lineTabReward;
        this.llTabRecharge = llTabRecharge;
        this.tvTabRecharge = tvTabRecharge;
        this.lineTabRecharge = lineTabRecharge;
        this.llTabWelfare = llTabWelfare;
        this.tvTabWelfare = tvTabWelfare;
        this.lineTabWelfare = lineTabWelfare;
        this.ivStrategy = ivStrategy;
        this.ivStrategySmall = ivStrategySmall;
        this.llBottom = llBottom;
        this.progressView = progressView;
        this.flFloat = flFloat;
        this.ivFloat = ivFloat;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityXianwanDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityXianwanDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_xianwan_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static ActivityXianwanDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.title_bar;
            TitleView titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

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

            id = R.id.ll_header;
            LinearLayout llHeader = rootView.findViewById(id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.iv_top_bg;
            SimpleDraweeView ivTopBg = rootView.findViewById(id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            SimpleDraweeView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = rootView.findViewById(id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_day1;
            TextView tvDay1 = rootView.findViewById(id);
            if (tvDay1 == null) {
                break missingId;
            }

            id = R.id.tv_day2;
            TextView tvDay2 = rootView.findViewById(id);
            if (tvDay2 == null) {
                break missingId;
            }

            id = R.id.tv_user_id;
            TextView tvUserId = rootView.findViewById(id);
            if (tvUserId == null) {
                break missingId;
            }

            id = R.id.tv_xianwan_user_id;
            TextView tvXianwanUserId = rootView.findViewById(id);
            if (tvXianwanUserId == null) {
                break missingId;
            }

            id = R.id.tv_reg_status;
            TextView tvRegStatus = rootView.findViewById(id);
            if (tvRegStatus == null) {
                break missingId;
            }

            id = R.id.tv_android_q;
            TextView tvAndroidQ = rootView.findViewById(id);
            if (tvAndroidQ == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = rootView.findViewById(id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.ll_detail;
            LinearLayout llDetail = rootView.findViewById(id);
            if (llDetail == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.ll_expand;
            LinearLayout llExpand = rootView.findViewById(id);
            if (llExpand == null) {
                break missingId;
            }

            id = R.id.tv_expand;
            TextView tvExpand = rootView.findViewById(id);
            if (tvExpand == null) {
                break missingId;
            }

            id = R.id.ll_tab_reward;
            LinearLayout llTabReward = rootView.findViewById(id);
            if (llTabReward == null) {
                break missingId;
            }

            id = R.id.tv_tab_reward;
            TextView tvTabReward = rootView.findViewById(id);
            if (tvTabReward == null) {
                break missingId;
            }

            id = R.id.line_tab_reward;
            View lineTabReward = rootView.findViewById(id);
            if (lineTabReward == null) {
                break missingId;
            }

            id = R.id.ll_tab_recharge;
            LinearLayout llTabRecharge = rootView.findViewById(id);
            if (llTabRecharge == null) {
                break missingId;
            }

            id = R.id.tv_tab_recharge;
            TextView tvTabRecharge = rootView.findViewById(id);
            if (tvTabRecharge == null) {
                break missingId;
            }

            id = R.id.line_tab_recharge;
            View lineTabRecharge = rootView.findViewById(id);
            if (lineTabRecharge == null) {
                break missingId;
            }

            id = R.id.ll_tab_welfare;
            LinearLayout llTabWelfare = rootView.findViewById(id);
            if (llTabWelfare == null) {
                break missingId;
            }

            id = R.id.tv_tab_welfare;
            TextView tvTabWelfare = rootView.findViewById(id);
            if (tvTabWelfare == null) {
                break missingId;
            }

            id = R.id.line_tab_welfare;
            View lineTabWelfare = rootView.findViewById(id);
            if (lineTabWelfare == null) {
                break missingId;
            }

            id = R.id.iv_strategy;
            ImageView ivStrategy = rootView.findViewById(id);
            if (ivStrategy == null) {
                break missingId;
            }

            id = R.id.iv_strategy_small;
            ImageView ivStrategySmall = rootView.findViewById(id);
            if (ivStrategySmall == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.progress_view;
            MyProgressView progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.fl_float;
            MyDragView flFloat = rootView.findViewById(id);
            if (flFloat == null) {
                break missingId;
            }

            id = R.id.iv_float;
            ImageView ivFloat = rootView.findViewById(id);
            if (ivFloat == null) {
                break missingId;
            }

            return new ActivityXianwanDetailBinding((FrameLayout) rootView, titleBar, swipeRefresh, scrollView, llHeader, ivTopBg, ivIcon, tvName, tvMoney, tvSize, tvDay1, tvDay2, tvUserId, tvXianwanUserId, tvRegStatus, tvAndroidQ, tvRefresh, llDetail, tvDesc, llExpand, tvExpand, llTabReward, tvTabReward, lineTabReward, llTabRecharge, tvTabRecharge, lineTabRecharge, llTabWelfare, tvTabWelfare, lineTabWelfare, ivStrategy, ivStrategySmall, llBottom, progressView, flFloat, ivFloat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
