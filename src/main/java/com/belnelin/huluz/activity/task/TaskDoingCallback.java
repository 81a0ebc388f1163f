/*
 * Turns the doing-list reply into the fragment's list and ends the refresh started in
 * TaskIngFragment. On success it puts up to two extra rows, built from NotDoneCallback's data, in
 * front of the tasks. It then hands the whole list to the adapter or shows the empty layout.
 * onFinish stops the swipe spinner and clears the fragment's requesting flag.
 */
package com.belnelin.huluz.activity.task;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskDoingListResult;
import com.belnelin.huluz.manager.AnalyticsHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.widget.ListInitView;

class TaskDoingCallback extends JsonResponseHandler {

    final NotDoneCallback callback;
    TaskDoingCallback(NotDoneCallback callback, Context context, Class cls) {
        super(context, cls);
        this.callback = callback;
    }

    @Override
    public void onError() {
        // Hides the empty layout so that only the error state with its retry click is visible.
        callback.fragment.emptyLayout.setVisibility(View.GONE);
        callback.fragment.loadingView.showState(ListInitView.STATE_ERROR);
    }

    @Override
    public void onFinish() {
        callback.fragment.finishRefresh();
        callback.fragment.requesting = false;
    }

    @Override
    public void onResultReceived(BaseResult result) {
        TaskDoingListResult listResult = (TaskDoingListResult) result;
        if (listResult != null && listResult.isSuccess()) {
            if (listResult.data == null) {
                // Replaced with an empty list so the extra rows can still be inserted; from here
                // on data is not null.
                listResult.data = new ArrayList<>();
            }
            // row holding the tasks not done yet
            if (callback.fragment.notDoneList != null) {
                TaskEntity entity = new TaskEntity();
                entity.viewType = 44;
                entity.taskNotDoneEntityList = callback.fragment.notDoneList;
                listResult.data.add(0, entity);
            }

            // row with today's task prize, shown while it has not been collected
            if (callback.topToday != null && !callback.topToday.getReward) {
                AnalyticsHelper.reportDailyOnce(callback.fragment.activity, "um_task_list_canyu_show");
                TaskEntity entity = new TaskEntity();
                entity.todayTaskPrize = callback.prize;
                entity.viewType = 23;
                entity.todaySize = callback.topToday.getTimes;
                listResult.data.add(0, entity);
            }
            if (listResult.data != null && listResult.data.size() > 0) {
                callback.fragment.emptyLayout.setVisibility(View.GONE);
                callback.fragment.loadingView.hide();
                callback.fragment.adapter.replaceAll(listResult.data);
            } else {
                callback.fragment.emptyLayout.setVisibility(View.VISIBLE);
                callback.fragment.loadingView.hide();
            }
        } else {
            // A null or unsuccessful reply shows the error state, but unlike onError it leaves the
            // empty layout's visibility as it was.
            callback.fragment.loadingView.showState(ListInitView.STATE_ERROR);
        }
    }
}
