/*
 * Shows the seven-day sign-in result: the strip of days, today's reward as the title, a streak or
 * new-cycle message and a payout hint, all from a CommenSignEntity with at least seven days. The
 * action button either broadcasts a return-to-main intent or opens the today-task page depending
 * on cancelable, while the close icon and task-time row just dismiss.
 */
package com.belnelin.huluz.sign7.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.sign15.entity.CommenSignEntity;
import com.belnelin.huluz.sign7.adapter.SignDayAdapter;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

/**
 * 七天签到成功弹窗
 */
public class SevenDaySignDialog extends BaseDialog {

    public SevenDaySignDialog(Activity activity, int gravity, BountyDetailEntity bountyDetail, ActionListener callback, CommenSignEntity signEntity, boolean cancelable) {
        super(activity, gravity, bountyDetail, callback, signEntity, cancelable);
    }

    private TextView statusText;
    private CustomRecyclerView signRecycler;
    private SignDayAdapter signAdapter;

    private ImageView closeButton;
    private TextView signTitleText;
    private TextView payHintText;
    private LinearLayout taskTimeLayout;
    private TextView confirmButton;

    /**
     * True only when the last list entry has a status other than 0.
     */
    private boolean cycleEnded;

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        taskTimeLayout = findViewById(R.id.ll_task_time);
        taskTimeLayout.setOnClickListener(this);
        statusText = findViewById(R.id.tv_series_day);
        TextView des = findViewById(R.id.tv_des);

        signRecycler = findViewById(R.id.recyclerview_sign_day);
        signAdapter = new SignDayAdapter(activity);
        signRecycler.setAdapter(signAdapter);

        confirmButton = findViewById(R.id.tv_to_task);
        confirmButton.setOnClickListener(this);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        signTitleText = findViewById(R.id.tv_money);

        LinearLayout payLayout = findViewById(R.id.ll_pay);
        payHintText = findViewById(R.id.tv_pay_hint);

        if (commenSign != null && commenSign.signList != null && commenSign.signList.size() >= 7) {
            // With cashProcess 1 and a blank nickname the hint keeps its layout text, unlike the
            // first-sign dialog, which falls back to a generic wallet message.
            if (commenSign.cashProcess == 1) {
                if (StringUtil.isNotBlank(commenSign.payNickName)) {
                    payHintText.setText(String.format("直接入账微信钱包“%s”", commenSign.payNickName));
                }
            } else {
                payHintText.setText("微信审核中，可到提现记录查看");
            }
            // One pass both marks unsigned days and detects the cycle end: for seven entries all
            // with nonzero status, i reaches 6 in the else branch and cycleEnded becomes true; if
            // day seven has status 0 it is highlighted instead and the streak text is used.
            for (int i = 0; i < commenSign.signList.size(); i++) {
                // days not yet signed use the highlighted row
                if (commenSign.signList.get(i).status == 0) {
                    commenSign.signList.get(i).setViewType(29);
                } else if (i == commenSign.signList.size() - 1) {
                    cycleEnded = true;
                }
            }
            signAdapter.replaceAll(commenSign.signList);

            signTitleText.setText(String.format("+%s", commenSign.todayReward));

            if (cycleEnded) {
                statusText.setText("哇好厉害 明天又要开启新的一轮了");
            } else {
                // %d requires times to be an integer type, otherwise String.format throws.
                statusText.setText(String.format("已连签%d天 中断将重新开始", commenSign.times));
            }
        }

        // Button text is set even when the entity check fails, matching the branch onClick takes.
        if (cancelable) {
            confirmButton.setText("继续赚钱 >>");
        } else {
            confirmButton.setText("去领取今日任务奖励 >>");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_task_time:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_to_task:
                // Cancelable dialogs send the main-page broadcast, others open today's task with
                // argument 0; both then dismiss.
                if (cancelable) {
                    activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_main"));
                } else {
                    ActivityNavigator.openTodayTask(activity, 0);
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_sevenday_success;
    }

}
