package com.belnelin.huluz.activity.listener;

import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;

/**
 * Asks to replace the recommended task shown at a position with another one.
 */
public interface TaskReplaceListener {
    void onReplace(TaskTuiListEntity task, int position);
}
