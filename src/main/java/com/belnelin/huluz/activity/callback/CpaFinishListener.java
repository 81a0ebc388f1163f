package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.task.TaskCpaFinishEntity;
import java.util.List;

/**
 * Receives the finished CPA task list; onCpaFinishEmpty when there is nothing to show.
 */
public interface CpaFinishListener {
    void onCpaFinishLoaded(boolean success, List<TaskCpaFinishEntity> list);

    void onCpaFinishEmpty();
}
