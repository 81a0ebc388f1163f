/*
 * Handles the reply to the not-done task request for TaskIngFragment, then starts the doing-list
 * request. onResultReceived writes fragment.notDoneList. onFinish sends the doing-list request
 * with a TaskDoingCallback. That callback reads this object's fragment, topToday and prize, so the
 * doing list is built from whatever this step left behind.
 */
package com.belnelin.huluz.activity.task;

import android.content.Context;

import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.entity.TaskNotDoneZongEntity;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.http.request.ad.RGetTaskDoingListRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.TaskNotDoneListResult;
import com.belnelin.huluz.http.result.task.TaskDoingListResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

class NotDoneCallback extends JsonResponseHandler {
    final TaskIngFragment fragment;
    final TaskTopTodayEntity topToday;
    final String prize;
    NotDoneCallback(TaskIngFragment fragment, Context context, Class cls, TaskTopTodayEntity topToday, String prize) {
        super(context, cls);
        this.fragment = fragment;
        this.topToday = topToday;
        this.prize = prize;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // the doing list is loaded after the not-done list, whatever its outcome
        HttpHelper.sendRequest(new RGetTaskDoingListRequest(), new TaskDoingCallback(this, fragment.getContext(),TaskDoingListResult.class));
    }

    @Override
    public void onResultReceived(BaseResult rst) {
        super.onResultReceived(rst);
        TaskNotDoneListResult result = (TaskNotDoneListResult) rst;
        if (result != null) {
            if (result.isSuccess()) {
                // Cleared first so that a successful but empty reply drops a list left by an
                // earlier refresh; null means TaskDoingCallback adds no not-done row.
                fragment.notDoneList = null;
                TaskNotDoneZongEntity zongEntity = result.data;
                if (zongEntity != null && zongEntity.list != null && zongEntity.list.size() > 0) {
                    fragment.notDoneList = result.data.list;
                }
            } else {
                // On failure notDoneList keeps its previous value.
                ToastUtil2.showNonEmptyMessage(fragment.activity, result.msg);
            }
        }
    }
}
