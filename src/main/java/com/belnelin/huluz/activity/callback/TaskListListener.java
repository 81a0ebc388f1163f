package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.task.TaskEntity;
import java.util.List;

/**
 * Receives a task list, or that it is empty or failed.
 */
public interface TaskListListener {
    void onTasksLoaded(List<TaskEntity> tasks);

    void onTasksEmpty();

    void onTasksError();
}
