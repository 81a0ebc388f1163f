/*
 * Shows a result dialog that cannot be cancelled, after an answer step. It is filled from the
 * task, ticket, bounty and today-task data given to the BaseDialog constructor. initViews looks up
 * every view, fills the voucher line, switches between win and lose views on count, fills the task
 * card, and last picks the action button's label and the mode field. onClick later reads mode to
 * decide where the action button leads, so mode must be set before any click. The close icon and
 * action button dismiss the dialog; the task and hidden rows navigate but leave it open.
 */
package com.belnelin.huluz.activity.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.AnswerDialogEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

public class AnswerRewardDialog extends BaseDialog {

    private View contentView;

    private ImageView winImage;
    private ImageView loseImage;
    private View winBadge;
    private View loseBadge;
    private TextView headlineText;
    private LinearLayout winLayout;
    private TextView loseText;

    private LinearLayout voucherLayout;
    private TextView voucherText;

    private TextView rewardText;
    private TextView actionButton;

    private LinearLayout actionLayout;
    private TextView titleText;
    private TextView subTitleText;
    private TextView incomeText;
    private SimpleDraweeView logoImage;

    private LinearLayout bonusLayout;
    private TextView bonusText;
    private LinearLayout detailLayout;

    /**
     * Every argument is passed unchanged to BaseDialog; the bind methods below then read inherited
     * fields such as task, tickets, opacity, answerDialog and count.
     */
    public AnswerRewardDialog(Activity activity, int gravity, BountyDetailEntity bountyDetail, TaskTopTodayEntity topTodayEntity, ActionListener callback, boolean cancelable, TaskEntity task, List<TicketEntity> tickets, CardTomorrowEntity cardTomorrow, boolean enabled, float opacity, AnswerDialogEntity answerDialog, int count) {
        super(activity, gravity, bountyDetail, topTodayEntity, callback, cancelable, task, tickets, cardTomorrow, enabled, opacity, answerDialog, count);
    }

    /**
     * The task card shows only when a task is present; a blank logo, title or subtitle leaves the
     * layout's default content in place. Income is formatted by passing 2 to formatFloatGrouped
     * and gets a leading plus sign.
     */
    private void bindTaskInfo() {
        if (task != null) {
            detailLayout.setVisibility(View.VISIBLE);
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
            incomeText.setText("+" + money);
        } else {
            detailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the action label and mode from enabled and answerDialog.stepType. With enabled and
     * stepType 1, an open bounty (currentStatus 0 or 1) is checked before the unclaimed today-task
     * reward, the reverse of bindDefaultAction's order. Without enabled, stepType 1 always gives
     * mode 3. Any other stepType falls back to bindDefaultAction.
     */
    private void bindRewardAction() {
        if (enabled) {
            if (answerDialog.stepType == 1) {
                if (bountyDetail != null && (bountyDetail.currentStatus == 0 || bountyDetail.currentStatus == 1)) {
                    actionButton.setText("去领取赏金红包 >>");
                    mode = 1;
                } else {
                    // Today-task mode needs all of these: the dialog is not cancelable, topToday
                    // is present, its reward is not yet taken, and its type is 1. If any condition
                    // fails, mode is 0.
                    if (cancelable == false && topToday != null && topToday.getReward == false && topToday.type == 1) {
                        actionButton.setText("去领取今日任务奖励 >>");
                        mode = 2;
                    } else {
                        actionButton.setText("继续赚钱 >>");
                        mode = 0;
                    }
                }
            } else {
                bindDefaultAction();
            }
        } else {
            if (answerDialog.stepType == 1) {
                actionButton.setText("去领取签到红包 >>");
                mode = 3;
            } else {
                bindDefaultAction();
            }
        }
        // The shown amount adds the base, VIP and opacity values, for example 1.5 + 0.5 + 0.2 =
        // 2.2, and passes the float to formatFloatGrouped with 1.
        float money = answerDialog.reward + answerDialog.vipReward + opacity;
        String formatMoney = StringUtil.formatFloatGrouped(money, 1);
        rewardText.setText(String.format("%s", formatMoney));
    }

    /**
     * String.format below runs with the default locale, which this lint suppression covers.
     */
    @SuppressLint("DefaultLocale")
    private void bindVoucherText() {
        // Unused tickets take priority: when this list is non-empty, cardTomorrow's vouchers are
        // ignored even if present.
        if (tickets != null && tickets.size() > 0) {
            float totalVoucher = 0;
            for (int i = 0; i < tickets.size(); i++) {
                totalVoucher += tickets.get(i).voucherNum;
            }
            // %s prints the float total through Float.toString, so three tickets worth 5 each read
            // as 15.0, not 15.
            voucherText.setText(String.format("今日有%d张%s元的奖励卡未使用", tickets.size(), totalVoucher));
            voucherLayout.setVisibility(View.VISIBLE);
        } else {
            // This is reached only when there are no tickets; a missing or empty adVouchers list
            // hides the voucher row.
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
     * Fallback choice: the unclaimed today-task reward comes first, then an open bounty, otherwise
     * mode 0, which makes onClick send a broadcast instead of opening a page.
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
        // The bonus row appears only for a positive opacity, which is appended as a raw float, so
        // 0.5 reads as +0.5.
        if (opacity > 0) {
            bonusLayout.setVisibility(View.VISIBLE);
            bonusText.setText("奖励卡已+" + opacity);
        } else {
            bonusLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        // Back presses and outside taps are disabled, so only the close icon or the action button
        // end the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        winImage = (ImageView) findViewById(R.id.iv_win);
        loseImage = (ImageView) findViewById(R.id.iv_lose);
        winBadge = findViewById(R.id.view_win_badge);
        loseBadge = findViewById(R.id.view_lose_badge);
        headlineText = (TextView) findViewById(R.id.tv_headline);
        contentView = findViewById(R.id.layout_pop_content);
        winLayout = (LinearLayout) findViewById(R.id.layout_win);
        loseText = (TextView) findViewById(R.id.tv_lose_text);
        imageView = (ImageView) findViewById(R.id.iv_close);
        imageView.setOnClickListener(this);
        ScreenUtil.setViewHeight(activity, contentView, statusBarHeight - 76);
        rewardText = (TextView) findViewById(R.id.tv_reward);
        actionButton = (TextView) findViewById(R.id.tv_action);
        actionButton.setOnClickListener(this);
        voucherText = (TextView) findViewById(R.id.tv_voucher_text);
        actionLayout = (LinearLayout) findViewById(R.id.layout_task);
        actionLayout.setOnClickListener(this);
        voucherLayout = (LinearLayout) findViewById(R.id.layout_voucher);
        titleText = (TextView) findViewById(R.id.tv_title);
        subTitleText = (TextView) findViewById(R.id.tv_sub_title);
        incomeText = (TextView) findViewById(R.id.tv_income);
        TaskDialogHelper.getInstance().setDinTypeface(activity, incomeText);
        logoImage = (SimpleDraweeView) findViewById(R.id.iv_logo);
        detailLayout = (LinearLayout) findViewById(R.id.layout_hidden);
        detailLayout.setOnClickListener(this);
        bonusText = (TextView) findViewById(R.id.tv_voucher_bonus);
        bonusLayout = (LinearLayout) findViewById(R.id.layout_voucher_bonus);
        // The voucher text is filled before the win/lose branch and does not depend on count.
        bindVoucherText();
        // A count of 2 shows the win image, badge and layout plus the bonus row. Any other count
        // shows the lose set and always hides the bonus row, whatever opacity is.
        if (count == 2) {
            headlineText.setText("乘胜追击，继续赚更多");
            winLayout.setVisibility(View.VISIBLE);
            loseText.setVisibility(View.GONE);
            bindBonusVoucher();
            winImage.setVisibility(View.VISIBLE);
            winBadge.setVisibility(View.VISIBLE);
            loseBadge.setVisibility(View.GONE);
            loseImage.setVisibility(View.GONE);
        } else {
            headlineText.setText("再接再厉，答案就在应用中");
            bonusLayout.setVisibility(View.GONE);
            winLayout.setVisibility(View.GONE);
            loseText.setVisibility(View.VISIBLE);
            winImage.setVisibility(View.GONE);
            winBadge.setVisibility(View.GONE);
            loseImage.setVisibility(View.VISIBLE);
            loseBadge.setVisibility(View.VISIBLE);
        }
        // These run last, after every view they touch has been looked up. bindRewardAction has to
        // finish before any click because onClick reads mode.
        bindTaskInfo();
        bindRewardAction();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_action:
                // Mode 0 broadcasts an app action instead of opening an activity; a mode outside 0
                // to 3 only dismisses.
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
            // The hidden row is visible only when task is non-null, so this always has a task to
            // pass, along with an empty extra string.
            case R.id.layout_hidden:
                ActivityNavigator.handleAdTask(activity, task, "");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_answer_reward;
    }

}
