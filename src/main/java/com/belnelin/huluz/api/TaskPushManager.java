/*
 * Chooses which pushed task (ad) to show next. It rotates through the server's list in rounds of
 * up to circleCount entries, lets each ad appear as many times as its weight, and then hides it
 * for a while. loadTasks has to succeed, as signalled by listener.onSuccess, before nextTask is
 * called, because it sets up taskList and the hide records. Hide deadlines, used counts and the
 * last shown ad id are kept together in one TaskPushHideResult. It is saved as JSON under
 * "account_push_hides" after every change, so rotation and hides carry over to the next load.
 * hideAd may also be called from outside to hide an ad for the default period or for a full day.
 */
package com.belnelin.huluz.api;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.entity.task.TaskPushEntity;
import com.belnelin.huluz.entity.task.TaskPushHideEntity;
import com.belnelin.huluz.http.request.ad.RGetPushTaskRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskPushHideResult;
import com.belnelin.huluz.http.result.task.TaskPushListResult;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskPushManager {
    private Activity activity;
    /**
     * Defaults to 7; the "pushTaskCircleCount" config overrides it, and a non-numeric value keeps
     * the default.
     */
    private int circleCount = 7;
    /**
     * Defaults to 5 minutes; "pushTaskHideMinute" is read in minutes, so "10" gives 600000 ms.
     */
    private int hideMillis = 5 * 60 * 1000;
    /**
     * Stays true until nextTask has positioned itself after the persisted lastAdId.
     */
    private boolean firstRound = true;//是否是第一次获取数据

    private TaskPushListener listener;

    /**
     * pushIndex is the read position in taskList; circleIndex is the position in pendingList of
     * the next ad to return.
     */
    private int pushIndex, circleIndex;
    private List<TaskPushEntity> taskList;
    private List<TaskPushEntity> pendingList;
    private TaskPushHideResult hideResult;

    public TaskPushManager(Activity activity, TaskPushListener listener) {
        this.activity = activity;
        this.listener = listener;

        String count = TaskDialogHelper.getInstance().getConfigValue("pushTaskCircleCount");
        if (!TextUtils.isEmpty(count)) {
            try {
                circleCount = Integer.valueOf(count);
            } catch (Exception e) {
            }
        }

        String minutes = TaskDialogHelper.getInstance().getConfigValue("pushTaskHideMinute");
        if (!TextUtils.isEmpty(minutes)) {
            try {
                hideMillis = Integer.valueOf(minutes) * 60 * 1000;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the stored record whether or not it has expired, unlike isHidden.
     */
    private TaskPushHideEntity findHideEntry(int adId) {
        if (hideResult == null || hideResult.data == null) return null;

        for (int i = 0; i < hideResult.data.size(); i++) {
            if (adId == hideResult.data.get(i).adId)
                return hideResult.data.get(i);
        }

        return null;
    }

    private TaskPushEntity findTask(int adId) {
        for (int i = 0; i < taskList.size(); i++) {
            if (adId == taskList.get(i).adId)
                return taskList.get(i);
        }

        return null;
    }

    /**
     * An ad counts as hidden only while disposeAt is in the future; an expired record stays stored
     * but no longer hides the ad.
     */
    private boolean isHidden(int adId) {
        boolean needHide = false;
        if (hideResult != null && hideResult.data != null) {
            for (TaskPushHideEntity item : hideResult.data) {
                if (item.adId == adId && item.disposeAt > System.currentTimeMillis()) {
                    needHide = true;
                    break;
                }
            }
        }
        return needHide;
    }

    /**
     * Creates a record on first use so that the count survives reloads even for ads that have
     * never been hidden.
     */
    private void saveHideWeight(int adId, int used) {
        TaskPushHideEntity data = null;
        for (TaskPushHideEntity one : hideResult.data) {
            if (adId == one.adId) {
                data = one;
                break;
            }
        }

        if (data == null) {
            data = new TaskPushHideEntity();
            data.adId = adId;
            hideResult.data.add(data);
        }

        //更新当前轮的数据
        data.weightUsed = used;
        String saved = JSON.toJSONString(hideResult);
        YdApplication.getInstance().saveString("account_push_hides", saved);
    }

    //初始化信息
    public void loadTasks(int mTaskPosition) {
        // Resetting everything here restarts the rotation on each load; firstRound then lets
        // nextTask resume after the last shown ad.
        pushIndex = 0;
        circleIndex = 0;
        taskList = new ArrayList<>();
        pendingList = new ArrayList<>();
        firstRound = true;

        //请求弹窗任务
        HttpHelper.sendRequest(new RGetPushTaskRequest(mTaskPosition),
                new JsonResponseHandler(activity, TaskPushListResult.class) {
                    @Override
                    public void onError() {
                        ToastUtil2.showNonEmptyMessage(activity, "操作失败...");
                        listener.onError();
                    }

                    @Override
                    public void onResultReceived(BaseResult responseResult) {
                        TaskPushListResult listResult = (TaskPushListResult) responseResult;
                        // An empty list is treated like a failure, so the listener never gets
                        // onSuccess with no tasks.
                        if (listResult == null || !listResult.isSuccess()
                                || listResult.data == null || listResult.data.size() <= 0) {
                            ToastUtil2.showNonEmptyMessage(activity, "操作失败..");
                            listener.onError();
                            return;
                        }

                        taskList = listResult.data;
                        //load hides
                        //定义弹出窗口数据存储
                        String saved = YdApplication.getInstance().getString("account_push_hides");
                        if (TextUtils.isEmpty(saved)) {
                            hideResult = new TaskPushHideResult();
                            hideResult.data = new ArrayList<>();
                        } else {
                            hideResult = JSON.parseObject(saved, TaskPushHideResult.class);
                        }

                        //删除已经不存在的广告的隐藏信息
                        Iterator<TaskPushHideEntity> data = hideResult.data.iterator();
                        while (data.hasNext()) {
                            TaskPushHideEntity one = data.next();
                            if (findTask(one.adId) == null) data.remove();
                        }

                        listener.onSuccess();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Returns null when no ad qualifies; otherwise it counts the returned ad and moves circleIndex
     * forward.
     */
    public TaskPushEntity nextTask() {
        //以circleCount个任务为一轮
        //每轮将可用的任务保存到pendingList中
        //再依次显示出未隐藏的广告

        //常规判断当前任务list内依次选取circleCount个广告
        while (pendingList.size() < circleCount && pushIndex < taskList.size()) {
            // A candidate is taken only if it is not hidden, is under its weight and is not
            // already pending; pushIndex moves on either way.
            TaskPushEntity candidate = taskList.get(pushIndex);
            if (!isHidden(candidate.adId) && candidate.weightUsed < candidate.weight && !pendingList.contains(candidate)) {
                pendingList.add(candidate);
            }

            pushIndex++;
        }

        //当前轮过滤
        if (circleIndex == 0) {
            // At the start of a round, pending ads hidden since they were added are dropped, and
            // the stored count is copied in so that an ad that already reached its weight is
            // hidden and removed.
            Iterator<TaskPushEntity> data1 = pendingList.iterator();
            while (data1.hasNext()) {
                TaskPushEntity item = data1.next();

                Logger.error("jjj111",item.adId+" "+item.weightUsed+" "+item.weight+" "+isHidden(item.adId));
                if (isHidden(item.adId)) {
                    Logger.error("jjj222",item.adId+"");
                    data1.remove();
                    continue;
                } else {
                    TaskPushHideEntity hideEntry = findHideEntry(item.adId);
                    if (hideEntry != null) item.weightUsed = hideEntry.weightUsed;
                    Logger.error("jjjvvvv",item.adId+" "+item.weightUsed+" "+item.weight);
                    if (item.weightUsed >= item.weight) {
                        hideAd(item.adId, false);
                        data1.remove();
                    }
                }
            }
        }

        //再次常规判断当前任务list内依次选取circleCount个广告
        if (circleIndex == 0 && pushIndex >= taskList.size()) pushIndex = 0;
        // When the round starts with taskList used up, pushIndex wraps to 0 to refill freed slots;
        // for example, with 3 tasks and circleCount 7 the first pass stops at index 3, then
        // rereads from 0 and skips ads already pending.
        while (pendingList.size() < circleCount && pushIndex < taskList.size()) {
            TaskPushEntity candidate = taskList.get(pushIndex);
            if (!isHidden(candidate.adId) && candidate.weightUsed < candidate.weight && !pendingList.contains(candidate)) {
                pendingList.add(candidate);
            }

            pushIndex++;
        }

        Logger.error("jjjwithLastAdId",firstRound+"");
        Logger.error("jjjcircleIndex_l",hideResult.lastAdId+"");

        //此处针对第一次循环取值，应考虑最后一次取值的大小，及其后续的值
        if (firstRound) {
            // If the last id sits at pending position 2 of 4, circleIndex becomes 3; if it is the
            // final entry, circleIndex wraps to 0. With no stored id, firstRound stays true and
            // the check runs again on the next call.
            if (hideResult != null && hideResult.lastAdId > 0) {
                for (int i = 0; i < pendingList.size(); i++) {
                    if (pendingList.get(i).adId == hideResult.lastAdId) {
                        int j=i+1;//位置加1
                        circleIndex = j > pendingList.size()-1 ? 0 : j;
                        break;
                    }
                }

                firstRound = false;//第一次层循环定位完成
            }
        }
        Logger.error("jjjcircleIndex位置",circleIndex+"");


        TaskPushEntity entity = null;
        //当前需要展示的数据
        if (circleIndex < pendingList.size()) {
            entity = pendingList.get(circleIndex);
            // The stored count wins over the in-memory one, so counts from earlier loads go on
            // growing.
            TaskPushHideEntity hideEntry = findHideEntry(entity.adId);
            if (hideEntry == null) entity.weightUsed++;
            else entity.weightUsed = hideEntry.weightUsed + 1;
            saveHideWeight(entity.adId, entity.weightUsed);

            //出现次数达到权重时置隐藏标志
            if (entity.weightUsed >= entity.weight) hideAd(entity.adId, false);

            // The joined ids are used only in the debug text stored in entity.aaa.
            String adIds="";
            for (TaskPushEntity task : pendingList) {
                adIds += ","+task.adId;
            }

            entity.aaa=pendingList.size()+" adId"+entity.adId+ " 已出现"+entity.weightUsed+ " 可出现次数"+entity.weight+ " pushIndex"+pushIndex+ " circleIndex"+circleIndex+" aaaa"+adIds;
            Logger.error("jjjbbb",entity.aaa+"");

            // With 3 pending and circleIndex 2, k becomes 3, which is past the end, so it wraps to
            // 0; the next call then runs the round-start filter.
            int k=circleIndex;//位置加1
            circleIndex = ++k > pendingList.size()-1 ? 0 : k;
        }

        //已经获取后 存储最后一次adId
        if(entity != null){
            // Saving the shown id is what lets the first-round lookup resume after it once
            // loadTasks runs again.
            hideResult.lastAdId = entity.adId;
            String lastAdId = JSON.toJSONString(hideResult);
            YdApplication.getInstance().saveString("account_push_hides", lastAdId);
        }

        return entity;
    }

    public void hideAd(int adId, boolean fullDay) {
        // fullDay gives 86400000 ms (24 hours); otherwise the configured hideMillis is used.
        long duration = fullDay ? (24 * 3600 * 1000) : hideMillis;
        //更新隐藏信息
        TaskPushHideEntity data = null;
        for (TaskPushHideEntity one : hideResult.data) {
            if (adId == one.adId) {
                data = one;
                break;
            }
        }

        // Resetting weightUsed to 0 gives the ad a fresh allowance once the hide expires. The
        // in-memory count on the task is reset too.
        if (data == null) {
            data = new TaskPushHideEntity();
            data.adId = adId;
            data.disposeAt = System.currentTimeMillis() + duration;
            data.weightUsed = 0;
            hideResult.data.add(data);
        } else {
            data.disposeAt = System.currentTimeMillis() + duration;
            data.weightUsed = 0;
        }
        TaskPushEntity task = taskList == null ? null : findTask(adId);
        if (task != null) task.weightUsed = 0;

        // The whole record set is written so that the new deadline and the reset count persist
        // together.
        String saved = JSON.toJSONString(hideResult);
        YdApplication.getInstance().saveString("account_push_hides", saved);
    }

    /**
     * onSuccess fires once the tasks and hide records are ready; onError fires, after a toast, on
     * a network error or an unusable result.
     */
    public interface TaskPushListener{
        public void onSuccess();
        public void onError();
    }
}
