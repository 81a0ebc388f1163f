/*
 * Click listener that hands over the chosen TaskCplRewardEntity to its implementer.
 */
package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.task.TaskCplRewardEntity;

public interface GetRewardListener {
    void onClick(TaskCplRewardEntity entity);
}
