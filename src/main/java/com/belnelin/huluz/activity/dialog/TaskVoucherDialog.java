/*
 * Non-cancelable voucher summary shown at the end of a task. It reports either unused tickets or
 * cardTomorrow vouchers in one row, and labels the action button from the bounty, today-task and
 * step state. initViews looks up the views, fills the voucher text, then runs refreshActionState,
 * which stores a mode that onClick maps to a navigation target before dismissing. Unlike
 * TaskStepRewardDialog, it shows no amount or task card, and tapping the voucher row opens the
 * card ticket screen without closing the dialog.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.ActivityNavigator;

import java.util.List;

public class TaskVoucherDialog extends BaseDialog {
    private TextView actionButton, voucherText;
    private ImageView closeImage;
    private LinearLayout voucherLayout;

    public TaskVoucherDialog(Activity activity, int gravity, BountyDetailEntity bountyDetail, TaskTopTodayEntity topToday, ActionListener callback, boolean enabled, List<TicketEntity> tickets, CardTomorrowEntity cardTomorrow, boolean commenSign, List<TaskUploadStepEntity> stepList, int mode, TaskUploadStepEntity uploadStep) {
        super(activity, gravity, bountyDetail, topToday, callback, enabled, tickets, cardTomorrow, commenSign, stepList, mode, uploadStep);
    }

    /**
     * Shared fallback, in order: the today-task reward (only while cancelable is false and the
     * type 1 entry is unclaimed), then a bounty with currentStatus 0 or 1, else mode 0.
     */
    private void refreshActionText() {
        if (!cancelable && topToday != null && !topToday.getReward && topToday.type == 1) {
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

    /**
     * Same decision table as TaskStepRewardDialog. An enabled type 1 step checks the bounty before
     * the today task, a disabled type 1 step maps to mode 3, and other step types use
     * refreshActionText. uploadStep is dereferenced without a null check.
     */
    private void refreshActionState() {
        if (enabled) {
            if (uploadStep.stepType == 1) {
                if (bountyDetail != null && (bountyDetail.currentStatus == 0 || bountyDetail.currentStatus == 1)) {
                    actionButton.setText("去领取赏金红包 >>");
                    mode = 1;
                    // Nothing runs after the if chain here, so this return has the same effect as
                    // falling through.
                    return;
                } else if (!cancelable && topToday != null && !topToday.getReward && topToday.type == 1) {
                    actionButton.setText("去领取今日任务奖励 >>");
                    mode = 2;
                } else {
                    actionButton.setText("继续赚钱 >>");
                    mode = 0;
                }
            } else {
                refreshActionText();
            }
        } else {
            if (uploadStep.stepType == 1) {
                actionButton.setText("去领取签到红包 >>");
                mode = 3;
            } else {
                refreshActionText();
            }
        }
    }

    private void refreshVoucherText() {
        float amount = 0;
        // Tickets win over cardTomorrow vouchers. String concatenation builds the text, so two
        // tickets of 1.5 and 2.0 give the count 2 and the amount 3.5.
        if (tickets != null && tickets.size() > 0) {
            for (int i = 0; i < tickets.size(); i++) {
                amount += tickets.get(i).voucherNum;
            }
            voucherText.setText("今日有" + tickets.size() + "张" + amount + "元的奖励卡未使用");
            voucherLayout.setVisibility(View.VISIBLE);
        } else if (cardTomorrow != null && cardTomorrow.adVouchers != null && cardTomorrow.adVouchers.size() > 0) {
            for (int i = 0; i < cardTomorrow.adVouchers.size(); i++) {
                amount += cardTomorrow.adVouchers.get(i).voucherNum;
            }
            // Different wording from the ticket case; the count and sum come from
            // cardTomorrow.adVouchers.
            voucherText.setText("审核通过后可再得" + cardTomorrow.adVouchers.size() + "张" + amount + "元奖励卡");
            voucherLayout.setVisibility(View.VISIBLE);
        } else {
            voucherLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LinearLayout mVoucherLayout = findViewById(R.id.ll_ticket);
        actionButton = findViewById(R.id.tv_action);
        actionButton.setOnClickListener(this);
        // The voucher text and row use the extra-voucher ids in this layout.
        voucherText = findViewById(R.id.tv_extra_voucher);
        closeImage = findViewById(R.id.iv_close);
        closeImage.setOnClickListener(this);
        voucherLayout = findViewById(R.id.ll_extra_voucher);
        voucherLayout.setOnClickListener(this);
        // rootView is inherited; unlike the other dialogs, no top margin is adjusted here.
        rootView = findViewById(R.id.dialog_container);

        // Views are bound first because both refreshers write to them; the mode set by
        // refreshActionState is what onClick reads.
        refreshVoucherText();

        refreshActionState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_ticket_final;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_action) {
            // Modes 0 to 3 match refreshActionState; any other value only dismisses.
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
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.ll_extra_voucher) {
            ActivityNavigator.openCardTicket(activity, 0);
        }
    }
}
