package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.task.TaskCplRewardEntity;

/**
 * Passes the CPL reward item that was tapped.
 */
public interface TaskCplRewardListener {
    void onCplRewardLoaded(TaskCplRewardEntity reward);
}
