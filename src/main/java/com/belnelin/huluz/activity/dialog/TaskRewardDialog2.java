/*
 * Shows a reward dialog for an uploaded task step that cannot be cancelled. It holds a horizontal
 * strip of upload steps, the reward amount, any voucher notice, a bonus row and the task card.
 * initViews looks up the views, runs the bind methods, then fills the RecyclerView and scrolls to
 * index. bindRewardAction sets the inherited mode field, which onClick reads to choose where the
 * action button leads.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.adapter.task.TaskUploadStepAdapter2;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

public class TaskRewardDialog2 extends BaseDialog {

    private View contentView;

    private LinearLayout voucherLayout;
    private TextView voucherText;

    private TextView rewardText;
    private TextView actionButton;

    private LinearLayout taskLayout;
    private TextView titleText;
    private TextView subTitleText;
    private TextView incomeText;
    private SimpleDraweeView logoImage;

    private LinearLayout voucherBonusLayout;
    private TextView voucherBonusText;
    private LinearLayout hiddenLayout;

    private RecyclerView recyclerView;
    private TaskUploadStepAdapter2 adapter;

    public TaskRewardDialog2(Activity activity, int gravity, BountyDetailEntity bountyDetail, TaskTopTodayEntity topTodayEntity, ActionListener callback, boolean cancelable, TaskEntity task, List<TicketEntity> tickets, CardTomorrowEntity cardTomorrow, boolean enabled, List<TaskUploadStepEntity> uploadSteps, int index, float opacity, TaskUploadStepEntity uploadStep) {
        // The arguments go unchanged to BaseDialog; the methods below read inherited fields such
        // as uploadSteps, index, uploadStep and opacity.
        super(activity, gravity, bountyDetail, topTodayEntity, callback, cancelable, task, tickets, cardTomorrow, enabled, uploadSteps, index, opacity, uploadStep);
    }

    /**
     * The task card is hidden when task is null, and a blank logo, title or subtitle keeps the
     * layout default. Income is formatted by passing 2 to formatFloatGrouped and is shown without
     * a plus sign.
     */
    private void bindTaskInfo() {
        if (task != null) {
            hiddenLayout.setVisibility(View.VISIBLE);
            if (StringUtil.isNotBlank(task.logo)) {
                ImageLoader2.load(logoImage, Uri.parse(task.logo));
            }
            if (StringUtil.isNotBlank(task.title)) {
                titleText.setText(task.title);
            }
            if (StringUtil.isNotBlank(task.subTitle)) {
                subTitleText.setText(task.subTitle);
            }
            String money = StringUtil.formatFloatGrouped(task.incomeAll, 2);
            TaskDialogHelper.getInstance().setDinTypeface(activity, incomeText);
            incomeText.setText("" + money);
        } else {
            hiddenLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With enabled and stepType 1, an open bounty (currentStatus 0 or 1) is checked before the
     * today-task reward; other step types use bindDefaultAction's reverse order. Without enabled,
     * stepType 1 gives mode 3.
     */
    private void bindRewardAction() {
        if (enabled) {
            if (uploadStep.stepType == 1) {
                if (bountyDetail != null && (bountyDetail.currentStatus == 0 || bountyDetail.currentStatus == 1)) {
                    actionButton.setText("去领取赏金红包 >>");
                    mode = 1;
                } else {
                    // This is the negated form of the today-task condition: being cancelable,
                    // having no topToday, a reward already taken or a type other than 1 each give
                    // mode 0.
                    if (cancelable || topToday == null || topToday.getReward || topToday.type != 1) {
                        mode = 0;
                        actionButton.setText("继续赚钱 >>");
                    } else {
                        actionButton.setText("去领取今日任务奖励 >>");
                        mode = 2;
                    }
                }
            } else {
                bindDefaultAction();
            }
        } else {
            if (uploadStep.stepType == 1) {
                actionButton.setText("去领取签到红包 >>");
                mode = 3;
            } else {
                bindDefaultAction();
            }
        }
        // The amount is the step reward plus opacity, passed to formatFloatGrouped with 2; for
        // example 1.25 + 0.5 gives 1.75.
        float reward = uploadStep.reward;
        float money = reward + opacity;
        String formatMoney = StringUtil.formatFloatGrouped(money, 2);
        rewardText.setText(String.format("%s", formatMoney));
    }

    private void bindVoucherText() {
        // Tickets win over cardTomorrow. %s prints the float total through Float.toString, so two
        // tickets of 2.5 read as 5.0.
        if (tickets != null && tickets.size() > 0) {
            float totalVoucher = 0;
            for (int i = 0; i < tickets.size(); i++) {
                totalVoucher += tickets.get(i).voucherNum;
            }
            voucherText.setText(String.format("今日有%d张%s元的奖励卡未使用", tickets.size(), totalVoucher));
            voucherLayout.setVisibility(View.VISIBLE);
        } else {
            // This is checked only when there are no tickets; an absent or empty adVouchers list
            // hides the row.
            if (cardTomorrow != null && cardTomorrow.adVouchers != null && cardTomorrow.adVouchers.size() > 0) {
                float totalVoucher = 0;
                for (int i = 0; i < cardTomorrow.adVouchers.size(); i++) {
                    totalVoucher += cardTomorrow.adVouchers.get(i).voucherNum;
                }
                voucherText.setText(String.format("恭喜您获得%d张%s元的奖励卡", cardTomorrow.adVouchers.size(), totalVoucher));
                voucherLayout.setVisibility(View.VISIBLE);
            } else {
                voucherLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The order here is the unclaimed today-task reward first, then an open bounty, then mode 0.
     */
    private void bindDefaultAction() {
        if (cancelable == false && topToday != null && topToday.getReward == false && topToday.type == 1) {
            actionButton.setText("去领取今日任务奖励 >>");
            mode = 2;
        } else if (bountyDetail != null && (bountyDetail.currentStatus == 0 || bountyDetail.currentStatus == 1)) {
            actionButton.setText("去领取赏金红包 >>");
            mode = 1;
        } else {
            actionButton.setText("继续赚钱 >>");
            mode = 0;
        }
    }

    private void bindBonusVoucher() {
        // The row is shown whenever opacity is positive; unlike the answer dialog, no win or lose
        // condition gates it.
        if (opacity > 0) {
            voucherBonusLayout.setVisibility(View.VISIBLE);
            voucherBonusText.setText("奖励卡已+" + opacity);
        } else {
            voucherBonusLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        // Back presses and outside taps are off, which leaves the close icon and action button to
        // end the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentView = findViewById(R.id.layout_pop_content);
        imageView = (ImageView) findViewById(R.id.iv_close);
        imageView.setOnClickListener(this);
        ScreenUtil.setViewHeight(activity, contentView, statusBarHeight - 76);
        recyclerView = (RecyclerView) findViewById(R.id.rv_recycler_view);
        rewardText = (TextView) findViewById(R.id.tv_reward);
        actionButton = (TextView) findViewById(R.id.tv_action);
        actionButton.setOnClickListener(this);
        voucherText = (TextView) findViewById(R.id.tv_voucher_text);
        taskLayout = (LinearLayout) findViewById(R.id.layout_task);
        taskLayout.setOnClickListener(this);
        voucherLayout = (LinearLayout) findViewById(R.id.layout_voucher);
        titleText = (TextView) findViewById(R.id.tv_title);
        subTitleText = (TextView) findViewById(R.id.tv_sub_title);
        incomeText = (TextView) findViewById(R.id.tv_income);
        TaskDialogHelper.getInstance().setDinTypeface(activity, incomeText);
        logoImage = (SimpleDraweeView) findViewById(R.id.iv_logo);
        hiddenLayout = (LinearLayout) findViewById(R.id.layout_hidden);
        voucherBonusText = (TextView) findViewById(R.id.tv_voucher_bonus);
        voucherBonusLayout = (LinearLayout) findViewById(R.id.layout_voucher_bonus);
        // The bind calls need every view found above. Their order among themselves does not
        // matter, because each writes to its own views.
        bindVoucherText();
        bindRewardAction();
        bindBonusVoucher();
        bindTaskInfo();
        // The steps scroll horizontally, and the adapter also receives index.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TaskUploadStepAdapter2(activity, index);
        recyclerView.setAdapter(adapter);
        // Only a non-empty list is loaded. scrollToPositionWithOffset with offset 0 puts the step
        // at index at the strip's leading edge.
        if (uploadSteps != null && uploadSteps.size() > 0) {
            adapter.replaceAll(uploadSteps);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // The action button navigates by mode and then dismisses. The task row opens the
        // card-ticket page and leaves the dialog open.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_action:
                if (mode == 0) {
                    activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_main"));
                } else if (mode == 1) {
                    ActivityNavigator.openBountyDetail(activity);
                } else if (mode == 2) {
                    ActivityNavigator.openTodayTask(activity, 0);
                } else if (mode == 3) {
                    ActivityNavigator.openCommenSign(activity);
                }
                dismiss();
                break;
            case R.id.layout_task:
                ActivityNavigator.openCardTicket(activity, 0);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_reward_2;
    }

}
