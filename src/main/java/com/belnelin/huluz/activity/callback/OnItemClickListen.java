/*
 * Listener for toggling more items and for item taps, passing the task entity, its progress view
 * and position.
 */
package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.widget.MyProgressView;

public interface OnItemClickListen {
    void onMore(boolean isMore);
    void onItemData(TaskEntity entity, MyProgressView myProgressView, int position);
}
