/*
 * Shows the activity's LotteryResultDialog once today's top task is known, using the sign-in
 * entity's money, the code, the items and the callback it was built with. It attaches
 * RewardDialogDismissListener to clear the dialog afterward.
 */
package com.belnelin.huluz.activity;

import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.TaskTopTodayListener;
import com.belnelin.huluz.activity.dialog.LotteryResultDialog;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.sign15.entity.SignHongbaoEntity;

import java.util.List;

class RewardDialogCallback implements TaskTopTodayListener {
    final BaseActivity activity;
    final SignHongbaoEntity entity;
    final int code;
    final List items;
    final LoadingCallback callback;

    RewardDialogCallback(BaseActivity activity, SignHongbaoEntity signHongbaoEntity, int code, List items, LoadingCallback loadingCallback) {
        this.activity = activity;
        this.entity = signHongbaoEntity;
        this.code = code;
        this.items = items;
        this.callback = loadingCallback;
    }

    @Override
    public void onTaskTopTodayLoaded(TaskTopTodayEntity taskTopTodayEntity) {
        // Unlike BountyDialogCallback, a null entity here counts as rewardable: null gives true,
        // and otherwise getReward alone decides.
        boolean canReward = taskTopTodayEntity == null || taskTopTodayEntity.getReward;
        BaseActivity baseActivity = this.activity;
        if (baseActivity.lotteryResultDialog == null) {
            // An existing dialog is reused as it is, so canReward, money and items from this call
            // are ignored until the field is cleared on dismiss.
            baseActivity.lotteryResultDialog = new LotteryResultDialog(this.activity.currentActivity, canReward, this.entity.money, this.code, this.items, this.callback);
        }
        if (!this.activity.currentActivity.isFinishing() && !this.activity.lotteryResultDialog.isShowing()) {
            this.activity.lotteryResultDialog.show();
        }
        // Set after show on every call, so the current dialog always clears the field when it
        // closes.
        this.activity.lotteryResultDialog.setOnDismissListener(new RewardDialogDismissListener(this));
    }
}
