/*
 * Shows a reward split between change and a reward card, filled from a TaskCplRewardEntity.
 * initViews shifts the reward block down from the status bar height minus 76 and applies the
 * helper's typeface to the total. It wires the close view to dismiss and fills the description,
 * total and the two part amounts. When no entity is present, it dismisses right after setup.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.entity.task.TaskCplRewardEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class CplRewardDialog extends BaseDialog {

    private LinearLayout rewardLayout;
    private TextView descText;
    private TextView totalText;
    private TextView rewardText;
    private TextView extraText;
    private TextView closeText;

    public CplRewardDialog(Activity activity, int gravity, ActionListener callback, TaskCplRewardEntity cplRewardEntity) {
        super(activity, gravity, callback, cplRewardEntity);
    }

    @Override
    public void initViews() {
        rewardLayout = findViewById(R.id.ll_reward_item);
        ScreenUtil.setMarginTop(activity, rewardLayout, statusBarHeight - 76);
        totalText = findViewById(R.id.tv_reward_total);
        // Only the large total figure gets this typeface; the other texts keep the layout's font.
        TaskDialogHelper.getInstance().setDinTypeface(activity, totalText);
        descText = findViewById(R.id.tv_des);
        rewardText = findViewById(R.id.tv_reward);
        extraText = findViewById(R.id.tv_reward_2);
        closeText = (TextView) findViewById(R.id.ll_close);
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (cplReward != null) {
            // The expression is evaluated left to right, so reward and extra combine before any
            // text is appended. With numeric fields of 3 and 2, the text starts with 5, followed
            // by 元=零钱3元+奖励卡2元.
            descText.setText(cplReward.reward + cplReward.extra + "元=零钱" + cplReward.reward + "元+奖励卡" + cplReward.extra + "元");
            // The parentheses make reward and extra combine first, and then + "" turns the result
            // into text for setText.
            totalText.setText((cplReward.reward + cplReward.extra) + "");
            rewardText.setText(cplReward.reward + "元");
            extraText.setText(cplReward.extra + "元");
        } else {
            // With no entity, the dialog closes during initViews, and the text views keep their
            // layout defaults.
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cpl_reward;
    }

    @Override
    public void onClick(View v) {

    }
}
