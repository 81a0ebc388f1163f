package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;

/**
 * Passes the recommended task that was tapped and its position.
 */
public interface TaskTuiClickListener {
    void onTaskTuiClick(TaskTuiListEntity entity, int position);
}
