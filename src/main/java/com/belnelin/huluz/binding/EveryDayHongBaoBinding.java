package com.belnelin.huluz.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.huluz.R;
import com.belnelin.huluz.manager.autopoll.AutoPollRecyclerView;
import com.belnelin.huluz.widget.ScrollNestScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding of R.layout.every_day_hong_bao: the everyday red packet page.
 */
public final class EveryDayHongBaoBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ScrollNestScrollView scrollView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final SimpleDraweeView headerImage;

    @NonNull
    public final SimpleDraweeView avatarImage;

    @NonNull
    public final TextView ruleView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView withdrawView;

    @NonNull
    public final LinearLayout noticeLayout;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final AutoPollRecyclerView gunView;

    @NonNull
    public final RelativeLayout packetLayout;

    @NonNull
    public final LinearLayout leftPacketLayout;

    @NonNull
    public final TextView leftMoneyText;

    @NonNull
    public final TextView leftTipsText;

    @NonNull
    public final TextView middleMoneyText;

    @NonNull
    public final TextView middleTipsText;

    @NonNull
    public final TextView middleUpMoneyText;

    @NonNull
    public final TextView initialMoneyText;

    @NonNull
    public final TextView rightTipsText;

    @NonNull
    public final TextView upLabelText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final ImageView openButton;

    @NonNull
    public final ImageView receiveButton;

    @NonNull
    public final LinearLayout countLayout;

    @NonNull
    public final TextView redCountText;

    @NonNull
    public final TextView redSumText;

    @NonNull
    public final TextView countUnitText;

    @NonNull
    public final LinearLayout oldUserLayout;

    @NonNull
    public final LinearLayout tomorrowLayout;

    @NonNull
    public final LinearLayout lockLayout;

    @NonNull
    public final LinearLayout normalUnlockLayout;

    @NonNull
    public final LinearLayout taskUnlockLayout;

    @NonNull
    public final LinearLayout videoUnlockLayout;

    @NonNull
    public final LinearLayout taskUndoneLayout;

    @NonNull
    public final LinearLayout taskGuideLayout;

    @NonNull
    public final TextView taskUpMoneyText;

    @NonNull
    public final LinearLayout moreTaskLayout;

    @NonNull
    public final LinearLayout firstTaskLayout;

    @NonNull
    public final SimpleDraweeView firstTaskLogo;

    @NonNull
    public final TextView firstTaskTitle;

    @NonNull
    public final TextView firstTaskComment;

    @NonNull
    public final TextView firstTaskRewardText;

    @NonNull
    public final TextView firstRewardDoneText;

    @NonNull
    public final TextView firstTaskButton;

    @NonNull
    public final LinearLayout firstAdditionLayout;

    @NonNull
    public final TextView firstAdditionText;

    @NonNull
    public final TextView firstSwitchView;

    @NonNull
    public final LinearLayout secondTaskLayout;

    @NonNull
    public final SimpleDraweeView secondTaskLogo;

    @NonNull
    public final TextView secondTaskTitle;

    @NonNull
    public final TextView secondTaskComment;

    @NonNull
    public final TextView secondTaskRewardText;

    @NonNull
    public final TextView secondRewardDoneText;

    @NonNull
    public final TextView secondTaskButton;

    @NonNull
    public final LinearLayout secondAdditionLayout;

    @NonNull
    public final TextView secondAdditionText;

    @NonNull
    public final TextView secondSwitchView;

    @NonNull
    public final RecyclerView taskRecyclerView;

    @NonNull
    public final LinearLayout videoLayout;

    @NonNull
    public final TextView watchVideoTipText;

    @NonNull
    public final TextView watchProgressText;

    @NonNull
    public final TextView watchUnitText;

    @NonNull
    public final RecyclerView videoRecyclerView;

    private EveryDayHongBaoBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull ScrollNestScrollView scrollView, @NonNull RelativeLayout headerLayout, @NonNull SimpleDraweeView headerImage, @NonNull SimpleDraweeView avatarImage, @NonNull TextView ruleView, @NonNull TextView detailView, @NonNull TextView withdrawView, @NonNull LinearLayout noticeLayout, @NonNull TextView noticeText, @NonNull AutoPollRecyclerView gunView, @NonNull RelativeLayout packetLayout, @NonNull LinearLayout leftPacketLayout, @NonNull TextView leftMoneyText, @NonNull TextView leftTipsText, @NonNull TextView middleMoneyText, @NonNull TextView middleTipsText, @NonNull TextView middleUpMoneyText, @NonNull TextView initialMoneyText, @NonNull TextView rightTipsText, @NonNull TextView upLabelText, @NonNull TextView tipText, @NonNull ImageView openButton, @NonNull ImageView receiveButton, @NonNull LinearLayout countLayout, @NonNull TextView redCountText, @NonNull TextView redSumText, @NonNull TextView countUnitText, @NonNull LinearLayout oldUserLayout, @NonNull LinearLayout tomorrowLayout, @NonNull LinearLayout lockLayout, @NonNull LinearLayout normalUnlockLayout, @NonNull LinearLayout taskUnlockLayout, @NonNull LinearLayout videoUnlockLayout, @NonNull LinearLayout taskUndoneLayout, @NonNull LinearLayout taskGuideLayout, @NonNull TextView taskUpMoneyText, @NonNull LinearLayout moreTaskLayout, @NonNull LinearLayout firstTaskLayout, @NonNull SimpleDraweeView firstTaskLogo, @NonNull TextView firstTaskTitle, @NonNull TextView firstTaskComment, @NonNull TextView firstTaskRewardText, @NonNull TextView firstRewardDoneText, @NonNull TextView firstTaskButton, @NonNull LinearLayout firstAdditionLayout, @NonNull TextView firstAdditionText, @NonNull TextView firstSwitchView, @NonNull LinearLayout secondTaskLayout, @NonNull SimpleDraweeView secondTaskLogo, @NonNull TextView secondTaskTitle, @NonNull TextView secondTaskComment, @NonNull TextView secondTaskRewardText, @NonNull TextView secondRewardDoneText, @NonNull TextView secondTaskButton, @NonNull LinearLayout secondAdditionLayout, @NonNull TextView secondAdditionText, @NonNull TextView secondSwitchView, @NonNull RecyclerView taskRecyclerView, @NonNull LinearLayout videoLayout, @NonNull TextView watchVideoTipText, @NonNull TextView watchProgressText, @NonNull TextView watchUnitText, @NonNull RecyclerView videoRecyclerView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.headerLayout = headerLayout;
        this.headerImage = headerImage;
        this.avatarImage = avatarImage;
        this.ruleView = ruleView;
        this.detailView = detailView;
        this.withdrawView = withdrawView;
        this.noticeLayout = noticeLayout;
        this.noticeText = noticeText;
        this.gunView = gunView;
        this.packetLayout = packetLayout;
        this.leftPacketLayout = leftPacketLayout;
        this.leftMoneyText = leftMoneyText;
        this.leftTipsText = leftTipsText;
        this.middleMoneyText = middleMoneyText;
        this.middleTipsText = middleTipsText;
        this.middleUpMoneyText = middleUpMoneyText;
        this.initialMoneyText = initialMoneyText;
        this.rightTipsText = rightTipsText;
        this.upLabelText = upLabelText;
        this.tipText = tipText;
        this.openButton = openButton;
        this.receiveButton = receiveButton;
        this.countLayout = countLayout;
        this.redCountText = redCountText;
        this.redSumText = redSumText;
        this.countUnitText = countUnitText;
        this.oldUserLayout = oldUserLayout;
        this.tomorrowLayout = tomorrowLayout;
        this.lockLayout = lockLayout;
        this.normalUnlockLayout = normalUnlockLayout;
        this.taskUnlockLayout = taskUnlockLayout;
        this.videoUnlockLayout = videoUnlockLayout;
        this.taskUndoneLayout = taskUndoneLayout;
        this.taskGuideLayout = taskGuideLayout;
        this.taskUpMoneyText = taskUpMoneyText;
        this.moreTaskLayout = moreTaskLayout;
        this.firstTaskLayout = firstTaskLayout;
        this.firstTaskLogo = firstTaskLogo;
        this.firstTaskTitle = firstTaskTitle;
        this.firstTaskComment = firstTaskComment;
        this.firstTaskRewardText = firstTaskRewardText;
        this.firstRewardDoneText = firstRewardDoneText;
        this.firstTaskButton = firstTaskButton;
        this.firstAdditionLayout = firstAdditionLayout;
        this.firstAdditionText = firstAdditionText;
        this.firstSwitchView = firstSwitchView;
        this.secondTaskLayout = secondTaskLayout;
        this.secondTaskLogo = secondTaskLogo;
        this.secondTaskTitle = secondTaskTitle;
        this.secondTaskComment = secondTaskComment;
        this.secondTaskRewardText = secondTaskRewardText;
        this.secondRewardDoneText = secondRewardDoneText;
        this.secondTaskButton = secondTaskButton;
        this.secondAdditionLayout = secondAdditionLayout;
        this.secondAdditionText = secondAdditionText;
        this.secondSwitchView = secondSwitchView;
        this.taskRecyclerView = taskRecyclerView;
        this.videoLayout = videoLayout;
        this.watchVideoTipText = watchVideoTipText;
        this.watchProgressText = watchProgressText;
        this.watchUnitText = watchUnitText;
        this.videoRecyclerView = videoRecyclerView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EveryDayHongBaoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EveryDayHongBaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.every_day_hong_bao, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static EveryDayHongBaoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollNestScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.header_layout;
            RelativeLayout headerLayout = rootView.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.header_image;
            SimpleDraweeView headerImage = rootView.findViewById(id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.avatar_image;
            SimpleDraweeView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.rule_view;
            TextView ruleView = rootView.findViewById(id);
            if (ruleView == null) {
                break missingId;
            }

            id = R.id.detail_view;
            TextView detailView = rootView.findViewById(id);
            if (detailView == null) {
                break missingId;
            }

            id = R.id.withdraw_view;
            TextView withdrawView = rootView.findViewById(id);
            if (withdrawView == null) {
                break missingId;
            }

            id = R.id.notice_layout;
            LinearLayout noticeLayout = rootView.findViewById(id);
            if (noticeLayout == null) {
                break missingId;
            }

            id = R.id.notice_text;
            TextView noticeText = rootView.findViewById(id);
            if (noticeText == null) {
                break missingId;
            }

            id = R.id.gun_view;
            AutoPollRecyclerView gunView = rootView.findViewById(id);
            if (gunView == null) {
                break missingId;
            }

            id = R.id.packet_layout;
            RelativeLayout packetLayout = rootView.findViewById(id);
            if (packetLayout == null) {
                break missingId;
            }

            id = R.id.left_packet_layout;
            LinearLayout leftPacketLayout = rootView.findViewById(id);
            if (leftPacketLayout == null) {
                break missingId;
            }

            id = R.id.left_money_text;
            TextView leftMoneyText = rootView.findViewById(id);
            if (leftMoneyText == null) {
                break missingId;
            }

            id = R.id.left_tips_text;
            TextView leftTipsText = rootView.findViewById(id);
            if (leftTipsText == null) {
                break missingId;
            }

            id = R.id.middle_money_text;
            TextView middleMoneyText = rootView.findViewById(id);
            if (middleMoneyText == null) {
                break missingId;
            }

            id = R.id.middle_tips_text;
            TextView middleTipsText = rootView.findViewById(id);
            if (middleTipsText == null) {
                break missingId;
            }

            id = R.id.middle_up_money_text;
            TextView middleUpMoneyText = rootView.findViewById(id);
            if (middleUpMoneyText == null) {
                break missingId;
            }

            id = R.id.initial_money_text;
            TextView initialMoneyText = rootView.findViewById(id);
            if (initialMoneyText == null) {
                break missingId;
            }

            id = R.id.right_tips_text;
            TextView rightTipsText = rootView.findViewById(id);
            if (rightTipsText == null) {
                break missingId;
            }

            id = R.id.up_label_text;
            TextView upLabelText = rootView.findViewById(id);
            if (upLabelText == null) {
                break missingId;
            }

            id = R.id.tip_text;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.open_button;
            ImageView openButton = rootView.findViewById(id);
            if (openButton == null) {
                break missingId;
            }

            id = R.id.receive_button;
            ImageView receiveButton = rootView.findViewById(id);
            if (receiveButton == null) {
                break missingId;
            }

            id = R.id.count_layout;
            LinearLayout countLayout = rootView.findViewById(id);
            if (countLayout == null) {
                break missingId;
            }

            id = R.id.red_count_text;
            TextView redCountText = rootView.findViewById(id);
            if (redCountText == null) {
                break missingId;
            }

            id = R.id.red_sum_text;
            TextView redSumText = rootView.findViewById(id);
            if (redSumText == null) {
                break missingId;
            }

            id = R.id.count_unit_text;
            TextView countUnitText = rootView.findViewById(id);
            if (countUnitText == null) {
                break missingId;
            }

            id = R.id.old_user_layout;
            LinearLayout oldUserLayout = rootView.findViewById(id);
            if (oldUserLayout == null) {
                break missingId;
            }

            id = R.id.tomorrow_layout;
            LinearLayout tomorrowLayout = rootView.findViewById(id);
            if (tomorrowLayout == null) {
                break missingId;
            }

            id = R.id.lock_layout;
            LinearLayout lockLayout = rootView.findViewById(id);
            if (lockLayout == null) {
                break missingId;
            }

            id = R.id.normal_unlock_layout;
            LinearLayout normalUnlockLayout = rootView.findViewById(id);
            if (normalUnlockLayout == null) {
                break missingId;
            }

            id = R.id.task_unlock_layout;
            LinearLayout taskUnlockLayout = rootView.findViewById(id);
            if (taskUnlockLayout == null) {
                break missingId;
            }

            id = R.id.video_unlock_layout;
            LinearLayout videoUnlockLayout = rootView.findViewById(id);
            if (videoUnlockLayout == null) {
                break missingId;
            }

            id = R.id.task_undone_layout;
            LinearLayout taskUndoneLayout = rootView.findViewById(id);
            if (taskUndoneLayout == null) {
                break missingId;
            }

            id = R.id.task_guide_layout;
            LinearLayout taskGuideLayout = rootView.findViewById(id);
            if (taskGuideLayout == null) {
                break missingId;
            }

            id = R.id.task_up_money_text;
            TextView taskUpMoneyText = rootView.findViewById(id);
            if (taskUpMoneyText == null) {
                break missingId;
            }

            id = R.id.more_task_layout;
            LinearLayout moreTaskLayout = rootView.findViewById(id);
            if (moreTaskLayout == null) {
                break missingId;
            }

            id = R.id.first_task_layout;
            LinearLayout firstTaskLayout = rootView.findViewById(id);
            if (firstTaskLayout == null) {
                break missingId;
            }

            id = R.id.first_task_logo;
            SimpleDraweeView firstTaskLogo = rootView.findViewById(id);
            if (firstTaskLogo == null) {
                break missingId;
            }

            id = R.id.first_task_title;
            TextView firstTaskTitle = rootView.findViewById(id);
            if (firstTaskTitle == null) {
                break missingId;
            }

            id = R.id.first_task_comment;
            TextView firstTaskComment = rootView.findViewById(id);
            if (firstTaskComment == null) {
                break missingId;
            }

            id = R.id.first_task_reward_text;
            TextView firstTaskRewardText = rootView.findViewById(id);
            if (firstTaskRewardText == null) {
                break missingId;
            }

            id = R.id.first_reward_done_text;
            TextView firstRewardDoneText = rootView.findViewById(id);
            if (firstRewardDoneText == null) {
                break missingId;
            }

            id = R.id.first_task_button;
            TextView firstTaskButton = rootView.findViewById(id);
            if (firstTaskButton == null) {
                break missingId;
            }

            id = R.id.first_addition_layout;
            LinearLayout firstAdditionLayout = rootView.findViewById(id);
            if (firstAdditionLayout == null) {
                break missingId;
            }

            id = R.id.first_addition_text;
            TextView firstAdditionText = rootView.findViewById(id);
            if (firstAdditionText == null) {
                break missingId;
            }

            id = R.id.first_switch_view;
            TextView firstSwitchView = rootView.findViewById(id);
            if (firstSwitchView == null) {
                break missingId;
            }

            id = R.id.second_task_layout;
            LinearLayout secondTaskLayout = rootView.findViewById(id);
            if (secondTaskLayout == null) {
                break missingId;
            }

            id = R.id.second_task_logo;
            SimpleDraweeView secondTaskLogo = rootView.findViewById(id);
            if (secondTaskLogo == null) {
                break missingId;
            }

            id = R.id.second_task_title;
            TextView secondTaskTitle = rootView.findViewById(id);
            if (secondTaskTitle == null) {
                break missingId;
            }

            id = R.id.second_task_comment;
            TextView secondTaskComment = rootView.findViewById(id);
            if (secondTaskComment == null) {
                break missingId;
            }

            id = R.id.second_task_reward_text;
            TextView secondTaskRewardText = rootView.findViewById(id);
            if (secondTaskRewardText == null) {
                break missingId;
            }

            id = R.id.second_reward_done_text;
            TextView secondRewardDoneText = rootView.findViewById(id);
            if (secondRewardDoneText == null) {
                break missingId;
            }

            id = R.id.second_task_button;
            TextView secondTaskButton = rootView.findViewById(id);
            if (secondTaskButton == null) {
                break missingId;
            }

            id = R.id.second_addition_layout;
            LinearLayout secondAdditionLayout = rootView.findViewById(id);
            if (secondAdditionLayout == null) {
                break missingId;
            }

            id = R.id.second_addition_text;
            TextView secondAdditionText = rootView.findViewById(id);
            if (secondAdditionText == null) {
                break missingId;
            }

            id = R.id.second_switch_view;
            TextView secondSwitchView = rootView.findViewById(id);
            if (secondSwitchView == null) {
                break missingId;
            }

            id = R.id.task_recycler_view;
            RecyclerView taskRecyclerView = rootView.findViewById(id);
            if (taskRecyclerView == null) {
                break missingId;
            }

            id = R.id.video_layout;
            LinearLayout videoLayout = rootView.findViewById(id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.watch_video_tip_text;
            TextView watchVideoTipText = rootView.findViewById(id);
            if (watchVideoTipText == null) {
                break missingId;
            }

            id = R.id.watch_progress_text;
            TextView watchProgressText = rootView.findViewById(id);
            if (watchProgressText == null) {
                break missingId;
            }

            id = R.id.watch_unit_text;
            TextView watchUnitText = rootView.findViewById(id);
            if (watchUnitText == null) {
                break missingId;
            }

            id = R.id.video_recycler_view;
            RecyclerView videoRecyclerView = rootView.findViewById(id);
            if (videoRecyclerView == null) {
                break missingId;
            }

            return new EveryDayHongBaoBinding((FrameLayout) rootView, refreshLayout, scrollView, headerLayout, headerImage, avatarImage, ruleView, detailView, withdrawView, noticeLayout, noticeText, gunView, packetLayout, leftPacketLayout, leftMoneyText, leftTipsText, middleMoneyText, middleTipsText, middleUpMoneyText, initialMoneyText, rightTipsText, upLabelText, tipText, openButton, receiveButton, countLayout, redCountText, redSumText, countUnitText, oldUserLayout, tomorrowLayout, lockLayout, normalUnlockLayout, taskUnlockLayout, videoUnlockLayout, taskUndoneLayout, taskGuideLayout, taskUpMoneyText, moreTaskLayout, firstTaskLayout, firstTaskLogo, firstTaskTitle, firstTaskComment, firstTaskRewardText, firstRewardDoneText, firstTaskButton, firstAdditionLayout, firstAdditionText, firstSwitchView, secondTaskLayout, secondTaskLogo, secondTaskTitle, secondTaskComment, secondTaskRewardText, secondRewardDoneText, secondTaskButton, secondAdditionLayout, secondAdditionText, secondSwitchView, taskRecyclerView, videoLayout, watchVideoTipText, watchProgressText, watchUnitText, videoRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
