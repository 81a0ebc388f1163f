package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.widget.MyProgressView;

/**
 * A task row's progress button was tapped, or the list was expanded or folded.
 */
public interface TaskProgressListener {
    void onTaskProgress(TaskEntity task, MyProgressView progressView, int position);

    void onTaskToggle(boolean expanded);
}
