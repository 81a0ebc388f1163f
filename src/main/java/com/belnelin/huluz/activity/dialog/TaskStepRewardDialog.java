/*
 * Non-cancelable reward dialog shown after a task step. It shows the step reward plus opacity as
 * the amount, a total of unused or newly granted vouchers, an extra voucher line and an optional
 * task card. initViews binds every view first and then runs four refreshers that read the
 * inherited fields set through the constructor. refreshActionState picks the action label and
 * stores a mode number, which onClick turns into a navigation target before dismissing. The income
 * row opens the card ticket screen and the task card hands the task to
 * ActivityNavigator.handleAdTask; both leave the dialog open.
 */
package com.belnelin.huluz.activity.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

public class TaskStepRewardDialog extends BaseDialog {
    private View container;
    private TextView amountText, actionButton, voucherText, titleText, subtitleText, incomeText, extraVoucherText;
    private LinearLayout incomeLayout, voucherLayout, taskLayout, extraVoucherLayout;
    private SimpleDraweeView logoImage;

    public TaskStepRewardDialog(Activity activity, int gravity, BountyDetailEntity bountyDetail, TaskTopTodayEntity topToday, ActionListener callback, boolean enabled, TaskEntity task, List<TicketEntity> tickets, CardTomorrowEntity cardTomorrow, boolean commenSign, int mode, float opacity, TaskUploadStepEntity uploadStep) {
        super(activity, gravity, bountyDetail, topToday, callback, enabled, task, tickets, cardTomorrow, commenSign, mode, opacity, uploadStep);
    }

    /**
     * Fallback label choice, in priority order. An unclaimed type 1 top-today entry wins while
     * cancelable is false. A bounty with currentStatus 0 or 1 comes next. Anything else maps to
     * mode 0.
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
     * Fills the task card from task, or hides it when task is null; a blank logo, title or
     * subtitle keeps whatever the layout already shows.
     */
    private void bindTaskInfo() {
        if (task != null) {
            taskLayout.setVisibility(View.VISIBLE);

            if (StringUtil.isNotBlank(task.logo)) {
                ImageLoader2.load(logoImage, Uri.parse(task.logo));
            }

            if (StringUtil.isNotBlank(task.title)) {
                titleText.setText(task.title);
            }

            if (StringUtil.isNotBlank(task.subTitle)) {
                subtitleText.setText(task.subTitle);
            }

            // incomeAll goes through StringUtil.formatFloatGrouped with 2 as its second argument
            // and is shown with a leading plus, so a formatted "12.50" appears as "+12.50".
            String incomeAll = StringUtil.formatFloatGrouped(task.incomeAll, 2);
            TaskDialogHelper.getInstance().setDinTypeface(activity, incomeText);
            incomeText.setText(String.format("+%s", incomeAll));
        } else {
            taskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the action label and mode, then writes uploadStep.reward + opacity to the amount
     * text. uploadStep is read without a null check, so it must be set. For an enabled step of
     * type 1, the bounty check runs before the today-task check, the reverse of refreshActionText.
     * A disabled type 1 step always maps to mode 3.
     */
    private void refreshActionState() {
        if (enabled) {
            if (uploadStep.stepType == 1) {
                if (bountyDetail != null && (bountyDetail.currentStatus == 0 || bountyDetail.currentStatus == 1)) {
                    actionButton.setText("去领取赏金红包 >>");
                    mode = 1;

                    // The early return below skips the shared amount update at the end, so this
                    // branch writes the same value itself, e.g. reward 2 and opacity 0.5 pass 2.5
                    // to the formatter.
                    String reward = StringUtil.formatFloatGrouped(uploadStep.reward + opacity, 1);
                    amountText.setText(String.format("%s", reward));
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

        // Every branch except the bounty one above reaches this line; that branch sets the text
        // before returning.
        String reward = StringUtil.formatFloatGrouped(uploadStep.reward + opacity, 1);
        amountText.setText(String.format("%s", reward));
    }

    @SuppressLint("DefaultLocale")
    private void refreshVoucherText() {
        // Tickets take priority over cardTomorrow vouchers, and only one source is summed; two
        // tickets of 1.5 and 2.0 give count 2 and amount 3.5.
        float amount = 0;
        if (tickets != null && tickets.size() > 0) {
            for (int i = 0; i < tickets.size(); i++) {
                amount += tickets.get(i).voucherNum;
            }
            // %d takes the list size and %s takes the float sum, so 3.5 prints as 3.5.
            voucherText.setText(String.format("今日有%d张%s元的奖励卡未使用", tickets.size(), amount));
            voucherLayout.setVisibility(View.VISIBLE);
        } else if (cardTomorrow != null && cardTomorrow.adVouchers != null && cardTomorrow.adVouchers.size() > 0) {
            for (int i = 0; i < cardTomorrow.adVouchers.size(); i++) {
                amount += cardTomorrow.adVouchers.get(i).voucherNum;
            }
            voucherText.setText(String.format("恭喜您获得%d张%s元的奖励卡", cardTomorrow.adVouchers.size(), amount));
            voucherLayout.setVisibility(View.VISIBLE);
        } else {
            // Hidden when neither source has entries, including when both are null.
            voucherLayout.setVisibility(View.GONE);
        }
    }

    private void refreshExtraVoucher() {
        // opacity is the same bonus that refreshActionState adds to the amount; it prints through
        // %s, so 0.5 appears as +0.5.
        if (opacity > 0) {
            extraVoucherLayout.setVisibility(View.VISIBLE);
            extraVoucherText.setText(String.format("奖励卡已+%s", opacity));
        } else {
            extraVoucherLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        container = findViewById(R.id.dialog_container);

        // imageView and statusBarHeight are inherited from BaseDialog.
        imageView = findViewById(R.id.iv_close);
        imageView.setOnClickListener(this);

        ScreenUtil.adjustTopMargin(activity, container, statusBarHeight - 76);

        amountText = findViewById(R.id.tv_amount);
        actionButton = findViewById(R.id.tv_action);
        actionButton.setOnClickListener(this);
        voucherText = findViewById(R.id.tv_voucher_title);
        incomeLayout = findViewById(R.id.ll_income);
        incomeLayout.setOnClickListener(this);
        voucherLayout = findViewById(R.id.ll_voucher);
        titleText = findViewById(R.id.tv_task_title);
        subtitleText = findViewById(R.id.tv_sub_title);
        incomeText = findViewById(R.id.tv_amount_task);
        TaskDialogHelper.getInstance().setDinTypeface(activity, incomeText);
        logoImage = findViewById(R.id.iv_task_logo);
        taskLayout = findViewById(R.id.ll_task);
        taskLayout.setOnClickListener(this);
        extraVoucherText = findViewById(R.id.tv_extra_voucher);
        extraVoucherLayout = findViewById(R.id.ll_extra_voucher);

        // All views must be looked up before these calls, since each refresher writes to the
        // fields assigned above; refreshActionState also sets the mode that onClick reads.
        refreshVoucherText();

        refreshActionState();

        refreshExtraVoucher();

        bindTaskInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_step_reward;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_action:
                // mode was set by refreshActionState; any value outside 0 to 3 only dismisses.
                if (mode == 0) {
                    // Sends a plain broadcast with this action string, for any receiver registered
                    // on it.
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
            case R.id.ll_income:
                // Unlike the action button, this row and the task card leave the dialog open.
                ActivityNavigator.openCardTicket(activity, 0);
                break;
            case R.id.ll_task:
                ActivityNavigator.handleAdTask(activity, task, "");
                break;
            default:
                break;
        }
    }
}
