/*
 * First step of the bounty chain: when today's top task arrives, it sets rewardAvailable on the
 * activity and then requests the bounty detail. It passes itself and the entity on to
 * BountyDetailCallback, which builds the dialog from them.
 */
package com.belnelin.huluz.activity;

import com.belnelin.huluz.activity.callback.TaskTopTodayListener;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

class BountyDialogCallback implements TaskTopTodayListener {
    final BaseActivity activity;
    final boolean flag;
    final List items;
    final CardTomorrowEntity cardTomorrow;
    final TaskUploadStepEntity step;

    BountyDialogCallback(BaseActivity activity, boolean recomTaskReward, List ticketList, CardTomorrowEntity cardTomorrowEntity, TaskUploadStepEntity taskUploadStepEntity) {
        this.activity = activity;
        this.flag = recomTaskReward;
        this.items = ticketList;
        this.cardTomorrow = cardTomorrowEntity;
        this.step = taskUploadStepEntity;
    }

    @Override
    public void onTaskTopTodayLoaded(TaskTopTodayEntity taskTopTodayEntity) {
        // Example: a null entity gives false; getReward false with type 0 gives true; getReward
        // false with type 2 gives false. It must be set before the detail request because
        // BountyDetailCallback reads it.
        this.activity.rewardAvailable = taskTopTodayEntity != null && (taskTopTodayEntity.getReward || taskTopTodayEntity.type == 0);
        TaskDialogHelper.getInstance().loadBountyDetail(this.activity.currentActivity, 1, new BountyDetailCallback(this, taskTopTodayEntity));
    }
}
