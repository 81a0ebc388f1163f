package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.task.TaskRecordEntity;
import java.util.List;

/**
 * Receives whether records were found, and the records.
 */
public interface TaskRecordListener {
    void onTaskRecordLoaded(boolean success, List<TaskRecordEntity> records);
}
