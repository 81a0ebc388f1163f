/*
 * Builds the first sign-in success dialog from a CommenSignEntity: a seven-day strip through
 * SignDayAdapter, today's, task and total rewards, and a payout hint. initViews marks unsigned
 * days with view type 29 before handing the list to the adapter, then picks the action button text
 * from the bounty details and the cancelable flag. The action button invokes the callback's
 * onCancelAction and dismisses.
 */
package com.belnelin.huluz.sign7.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.sign15.entity.CommenSignEntity;
import com.belnelin.huluz.sign7.adapter.SignDayAdapter;
import com.belnelin.huluz.widget.NoDoubleClickTextView;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

public class FirstSignSuccessDialog extends BaseDialog {

    public FirstSignSuccessDialog(Activity activity, int gravity, BountyDetailEntity bountyDetail, ActionListener callback, CommenSignEntity commenSignEntity, boolean cancelable) {
        super(activity, gravity, bountyDetail, callback, commenSignEntity, cancelable);
    }

    private TextView statusText;
    private CustomRecyclerView signRecycler;
    private SignDayAdapter signAdapter;

    private TextView rewardTotalText, todayRewardText, taskRewardText, voucherText;

    private NoDoubleClickTextView bountyButton;

    private TextView payHintText;
    private LinearLayout payLayout;

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        // Reported at the start of initViews, before any content is checked, so it fires even when
        // the sign list is missing.
        AnalyticsHelper.reportDailyOnce(activity, "um_sign_sevenday_success_frist");
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        statusText = findViewById(R.id.tv_series_day);

        signRecycler = findViewById(R.id.recyclerview_sign_day);
        signAdapter = new SignDayAdapter(activity);
        signRecycler.setAdapter(signAdapter);

        bountyButton = findViewById(R.id.tv_to_task);
        bountyButton.setOnClickListener(this);
        rewardTotalText = findViewById(R.id.ll_withdraw);
        taskRewardText = findViewById(R.id.sign_task_money);
        todayRewardText = findViewById(R.id.sign_today_money);
        voucherText = findViewById(R.id.tv_reward_voucher);

        payLayout = findViewById(R.id.ll_pay);
        payHintText = findViewById(R.id.tv_pay_hint);

        // With no entity, no list or fewer than seven entries, all reward and status text keeps
        // the layout's defaults; only the button text below is still set.
        if (commenSign != null && commenSign.signList != null && commenSign.signList.size() >= 7) {
            statusText.setText("已连签" + commenSign.times + "天 中断将重新开始");
            // Edits the entity's own list items in place, so the same CommenSignEntity passed
            // elsewhere afterwards already carries the type 29 marks.
            for (int i = 0; i < commenSign.signList.size(); i++) {
                // days not yet signed use the highlighted row
                if (commenSign.signList.get(i).status == 0) {
                    commenSign.signList.get(i).setViewType(29);
                }
            }
            signAdapter.replaceAll(commenSign.signList);

            todayRewardText.setText("" + commenSign.todayReward);

            // With reward_task 1.5 and reward_voucher 0.5 the task line is given 2.0 and the
            // voucher note is shown; with no voucher only reward_task is formatted.
            if (commenSign.reward_voucher > 0) {
                taskRewardText.setText("" + StringUtil.formatFloatGrouped(commenSign.reward_task + commenSign.reward_voucher, 2));
                voucherText.setText("(任务奖励+奖励卡)");
            } else {
                taskRewardText.setText("" + StringUtil.formatFloatGrouped(commenSign.reward_task, 2));
            }

            // The total adds all three amounts, so a zero voucher simply contributes nothing.
            rewardTotalText.setText("" + StringUtil.formatFloatGrouped(commenSign.todayReward + commenSign.reward_task + commenSign.reward_voucher, 2));

            // Both branches make the pay row visible; cashProcess 1 names the WeChat wallet, any
            // other value shows the under-review hint.
            if (commenSign.cashProcess == 1) {
                payLayout.setVisibility(View.VISIBLE);
                if (StringUtil.isNotBlank(commenSign.payNickName)) {
                    payHintText.setText(String.format("直接入账微信钱包“%s”", commenSign.payNickName));
                } else {
                    payHintText.setText("直接入账微信钱包");
                }
            } else {
                payHintText.setText("微信审核中，可到提现记录查看");
                payLayout.setVisibility(View.VISIBLE);
            }

        }

        // Bounty text takes priority; otherwise the cancelable flag decides between the two task
        // texts.
        if (bountyDetail != null && bountyDetail.haveBounties) {
            bountyButton.setText("去开启【赏金红包】");
            AnalyticsHelper.reportDailyOnce(activity, "um_sign_sevenday_success_frist_bounty_click");
            Logger.error("aaaaaaaa----首次签到有赏金红包", "首次签到有赏金红包");
        } else {
            Logger.error("aaaaaaaa----首次签到没有赏金红包", "首次签到没有赏金红包");
            if (cancelable) {
                bountyButton.setText("去赚更多 >>");
            } else {
                bountyButton.setText("去领取今日任务奖励 >>");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_task:
                // A null callback is tolerated, and the dialog is dismissed either way.
                if (callback != null) {
                    callback.onCancelAction();
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_frist_success;
    }

}
