/*
 * Builds a task reward result dialog from data the constructor passes to BaseDialog. The dialog
 * shows a reward amount, an action button, an optional reward-card summary, a task header and a
 * horizontal list of answer records. initViews binds every view, then fills the card summary. It
 * then chooses the action button text together with the mode field that onClick later reads. Next
 * it switches between the primary and secondary state views by count and fills the header and
 * list. The action button's target depends only on mode, so any change to how mode is chosen
 * changes where the tap goes.
 */
package com.belnelin.huluz.activity.dialog;

import android.annotation.SuppressLint;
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
import com.belnelin.huluz.adapter.task.AnswerRecordAdapter;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.AnswerDialogEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

public class TaskRewardDialog extends BaseDialog {
    private View contentView, secondaryStateView, primaryStateView;
    private RecyclerView recyclerView;
    private AnswerRecordAdapter adapter;
    private TextView rewardText, actionText, voucherText, bonusText, titleText, subTitleText, incomeText
            , hintText;
    private LinearLayout ruleLayout, voucherLayout, bonusLayout, incomeLayout, doubleBonusLayout;
    private ImageView primaryIcon, secondaryIcon;
    private SimpleDraweeView logoView;

    public TaskRewardDialog(Activity activity, int gravity, BountyDetailEntity bountyDetail, TaskTopTodayEntity topToday, ActionListener callback, boolean cancelable, TaskEntity task, List<TicketEntity> tickets, CardTomorrowEntity cardTomorrow, boolean enabled, List<AnswerDialogEntity> answerList, int index, float opacity, int count, AnswerDialogEntity answerDialog) {
        super(activity, gravity, bountyDetail, topToday, callback, cancelable, task, tickets, cardTomorrow, enabled, answerList, index, opacity, count, answerDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_reward;
    }

    @Override
    public void initViews() {
        // Back presses and outside taps cannot close it; only the close icon or the action button
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentView = findViewById(R.id.content_view);
        // imageView is an inherited field reused here for the close icon.
        imageView = (ImageView) findViewById(R.id.dg_close);
        imageView.setOnClickListener(this);
        ScreenUtil.setViewOffset(activity, contentView, statusBarHeight - 76);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        primaryIcon = (ImageView) findViewById(R.id.img_icon_primary);
        secondaryIcon = (ImageView) findViewById(R.id.img_icon_secondly);
        secondaryStateView = findViewById(R.id.layout_secondary);
        primaryStateView = findViewById(R.id.layout_primary);
        rewardText = (TextView) findViewById(R.id.tv_reward);
        actionText = (TextView) findViewById(R.id.tv_action);
        actionText.setOnClickListener(this);
        voucherText = (TextView) findViewById(R.id.dg_task_voucher_hint);
        ruleLayout = (LinearLayout) findViewById(R.id.dg_task_voucher_rule);
        ruleLayout.setOnClickListener(this);
        voucherLayout = (LinearLayout) findViewById(R.id.dg_task_voucher_layout);
        titleText = (TextView) findViewById(R.id.tv_task_title);
        subTitleText = (TextView) findViewById(R.id.tv_task_subtitle);
        incomeText = (TextView) findViewById(R.id.tv_task_income);
        TaskDialogHelper.getInstance().setDinTypeface(activity, incomeText);
        logoView = (SimpleDraweeView) findViewById(R.id.img_task_logo);
        incomeLayout = (LinearLayout) findViewById(R.id.dg_task_income_layout);
        bonusText = (TextView) findViewById(R.id.dg_task_voucher);
        bonusLayout = (LinearLayout) findViewById(R.id.dg_task_voucher_add_layout);

        doubleBonusLayout = (LinearLayout) findViewById(R.id.double_bonus_card_layout);
        hintText = (TextView) findViewById(R.id.tv_content);

        // refreshActionState must run here so mode is set before any click. It reads answerDialog
        // without a null check, so the constructor must pass a non-null answerDialog.
        updateVoucherText();
        refreshActionState();

        // A count of exactly 2 shows the double bonus layout, the primary state views and the
        // bonus card. Any other count hides the bonus row and shows the secondary state views with
        // the hint text.
        if (count == 2) {
            doubleBonusLayout.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.GONE);
            showStateViews(true);
            showBonusCard();
        } else {
            bonusLayout.setVisibility(View.GONE);
            showStateViews(false);
            doubleBonusLayout.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
        }

        bindTopInfo();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AnswerRecordAdapter(activity, index);
        recyclerView.setAdapter(adapter);
        // The list is filled and scrolled only when there are entries;
        // scrollToPositionWithOffset(index, 0) puts the record at index against the left edge.
        if (answerList != null && answerList.size() > 0) {
            adapter.replaceAll(answerList);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dg_close:
                dismiss();
                break;
            case R.id.tv_action:
                // mode: 0 main page, 1 bounty, 2 today's task, 3 sign-in
                if (mode == 0) {
                    // Mode 0 sends a broadcast instead of opening a screen directly.
                    activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_main"));
                } else if (mode == 1) {
                    ActivityNavigator.openBountyDetail(activity);
                } else if (mode == 2) {
                    ActivityNavigator.openTodayTask(activity, 0);
                } else if (mode == 3) {
                    ActivityNavigator.openCommenSign(activity);
                }
                // The dialog closes after the action tap even when mode matches none of the
                // branches.
                dismiss();
                break;
            case R.id.dg_task_voucher_rule:
                // Unlike the action button, the rule row opens the card ticket screen but leaves
                // this dialog open.
                ActivityNavigator.openCardTicket(activity, 0);
                break;
        }
    }

    @SuppressLint("DefaultLocale")
    private void updateVoucherText() {

        // Today's unused tickets take priority over tomorrow's vouchers. The amount is a float sum
        // printed with %s, e.g. two cards of 1.5 and 2 give count 2 and "3.5". With neither list
        // present, the row is hidden.
        if (tickets != null && tickets.size() > 0) {
            float money = 0;
            for (int i = 0; i < tickets.size(); i++) {
                money += tickets.get(i).voucherNum;
            }
            voucherText.setText(String.format("今日有%d张%s元的奖励卡未使用", tickets.size(), money));
            voucherLayout.setVisibility(View.VISIBLE);
        } else if (cardTomorrow != null && cardTomorrow.adVouchers != null && cardTomorrow.adVouchers.size() > 0) {
            float money = 0;
            for (int i = 0; i < cardTomorrow.adVouchers.size(); i++) {
                money += cardTomorrow.adVouchers.get(i).voucherNum;
            }
            voucherText.setText(String.format("恭喜您获得%d张%s元的奖励卡", cardTomorrow.adVouchers.size(), money));
            voucherLayout.setVisibility(View.VISIBLE);
        } else {
            voucherLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fallback choice shared by both branches of refreshActionState. An unclaimed type-1 daily
     * task on a non-cancelable dialog wins (mode 2). Otherwise a bounty with status 0 or 1 gives
     * mode 1, and anything else gives mode 0.
     */
    private void refreshDefaultActionState() {

        if (!cancelable &&
                topToday != null &&
                !topToday.getReward &&
                topToday.type == 1) {
            actionText.setText("去领取今日任务奖励 >>");
            mode = 2;
        } else if (bountyDetail != null && (bountyDetail.currentStatus == 0 || bountyDetail.currentStatus == 1)) {
            actionText.setText("去领取赏金红包 >>");
            mode = 1;
        } else {
            mode = 0;
            actionText.setText("继续赚钱 >>");
        }
    }


    /**
     * incomeLayout is hidden whether or not a task is present; blank logo, title or subtitle
     * values leave those views as they were.
     */
    private void bindTopInfo() {
        if (task != null) {
            incomeLayout.setVisibility(View.GONE);
            if (StringUtil.isNotBlank(task.logo)) {
                ImageLoader2.load(logoView, Uri.parse(task.logo));
            }
            if (StringUtil.isNotBlank(task.title)) {
                titleText.setText(task.title);
            }
            if (StringUtil.isNotBlank(task.subTitle)) {
                subTitleText.setText(task.subTitle);
            }
            String amount = StringUtil.formatFloatGrouped(task.incomeAll, 2);
            // Sets the same typeface initViews already applied to incomeText.
            TaskDialogHelper.getInstance().setDinTypeface(activity, incomeText);
            incomeText.setText("+" + amount);
        } else {
            incomeLayout.setVisibility(View.GONE);
        }
    }

    private void showBonusCard() {
        // Only a positive opacity shows the bonus row, as "+" followed by the value; zero or
        // negative hides it.
        if (opacity > 0) {
            bonusLayout.setVisibility(View.VISIBLE);
            bonusText.setText("奖励卡已+" + opacity);
        } else {
            bonusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When enabled and stepType is 1, an open bounty comes before the daily task, the reverse of
     * the fallback order. When not enabled, stepType 1 always means sign-in (mode 3). Other step
     * types use refreshDefaultActionState.
     */
    private void refreshActionState() {
        if (enabled) {
            if (answerDialog.stepType == 1) {
                if (bountyDetail != null && (bountyDetail.currentStatus == 0 || bountyDetail.currentStatus == 1)) {
                    actionText.setText("去领取赏金红包 >>");
                    mode = 1;
                    // The early return skips the final line below, so the reward text is set here
                    // too.
                    rewardText.setText(String.format("%s", StringUtil.formatFloatGrouped(answerDialog.reward + opacity, 1)));
                    return;
                }
                if (!cancelable &&
                        topToday != null &&
                        !topToday.getReward &&
                        topToday.type == 1) {
                    actionText.setText("去领取今日任务奖励 >>");
                    mode = 2;
                } else {
                    actionText.setText("继续赚钱 >>");
                    mode = 0;
                }
            } else {
                refreshDefaultActionState();
            }
        } else {
            if (answerDialog.stepType == 1) {
                mode = 3;
                actionText.setText("去领取签到红包 >>");
            } else {
                refreshDefaultActionState();
            }
        }
        // Shows answerDialog.reward plus opacity, e.g. 0.5 + 0.3 gives 0.8 before formatting.
        rewardText.setText(String.format("%s", StringUtil.formatFloatGrouped(answerDialog.reward + opacity, 1)));
    }

    /**
     * Exactly one of the two view-and-icon pairs is visible after each call.
     */
    private void showStateViews(boolean firstShow) {
        if (firstShow) {
            primaryStateView.setVisibility(View.VISIBLE);
            primaryIcon.setVisibility(View.VISIBLE);
            secondaryStateView.setVisibility(View.GONE);
            secondaryIcon.setVisibility(View.GONE);
        } else {
            primaryStateView.setVisibility(View.GONE);
            primaryIcon.setVisibility(View.GONE);
            secondaryStateView.setVisibility(View.VISIBLE);
            secondaryIcon.setVisibility(View.VISIBLE);
        }
    }
}
