package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.entity.star.TabStarEntity;

/**
 * Shown after a star-tab bubble is claimed: the amount it gave (money for bubbleType 1, otherwise
 * a count), and, when the bubble offers one, the extra amount a reward video gives. The video button
 * reports onCancelAction (the tab plays the video); closing reports onAction.
 */
public class StarRewardDialog extends BaseDialog {

    public StarRewardDialog(Activity activity, int gravity, ActionListener callback, TabStarEntity entity) {
        super(activity, gravity, callback, entity);
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView rewardText = findViewById(R.id.tv_star_reward);
        rewardText.setText(String.format(tabStar.bubbleType == 1 ? "+%s元" : "+%s个", tabStar.bubbleNum));
        TextView videoText = findViewById(R.id.tv_star_reward_video);
        // watchVideoMoney -1 is a flag, not an amount: the button then shows no amount.
        if (tabStar.watchVideoMoney > 0) {
            videoText.setText(String.format("+%s元", tabStar.watchVideoMoney));
        }
        findViewById(R.id.ll_star_reward_video).setOnClickListener(this);
        findViewById(R.id.iv_star_reward_close).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_star_reward;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (callback == null) {
            return;
        }
        if (v.getId() == R.id.ll_star_reward_video) {
            callback.onCancelAction();
        } else {
            callback.onAction();
        }
    }
}
