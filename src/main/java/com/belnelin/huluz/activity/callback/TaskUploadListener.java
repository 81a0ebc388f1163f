package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.task.TaskUploadItemEntity;

/**
 * Passes the upload item that was tapped and its position.
 */
public interface TaskUploadListener {
    void onUploadItem(TaskUploadItemEntity item, int position);
}
