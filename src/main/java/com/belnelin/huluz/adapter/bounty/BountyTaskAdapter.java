package com.belnelin.huluz.adapter.bounty;

import android.app.Activity;

import com.belnelin.huluz.activity.callback.TaskTuiClickListener;
import com.belnelin.huluz.activity.listener.TaskReplaceListener;
import com.belnelin.huluz.sign15.entity.TaskTuiListEntity;

import java.util.List;

/**
 * The recommended tasks of the bounty detail screen: TaskTuiListAdapter under the names that screen
 * calls; a tap on a task's action row asks the screen to replace that task.
 */
public class BountyTaskAdapter extends TaskTuiListAdapter {

    public BountyTaskAdapter(Activity activity, final TaskReplaceListener listener) {
        super(activity, new TaskTuiClickListener() {
            @Override
            public void onTaskTuiClick(TaskTuiListEntity entity, int position) {
                listener.onReplace(entity, position);
            }
        });
    }

    public void setData(List<TaskTuiListEntity> list) {
        replaceAll(list);
    }

    public void replaceItem(TaskTuiListEntity entity, int position) {
        updateItem(entity, position);
    }
}
