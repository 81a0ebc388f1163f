package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.TaskTopTodayEntity;

/**
 * Receives today's top task data (null when none).
 */
public interface TaskTopTodayListener {
    void onTaskTopTodayLoaded(TaskTopTodayEntity topToday);
}
