package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;
import java.util.List;

/**
 * Receives the recommended task list (null when none).
 */
public interface TaskTuiListListener {
    void onTaskTuiListLoaded(List<TaskTuiListEntity> list);
}
