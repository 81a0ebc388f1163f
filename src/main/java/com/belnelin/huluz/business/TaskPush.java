/*
 * Fetches a list of promoted tasks from the server and hands them out one at a time in a rotating
 * window of at most circleCount tasks, skipping tasks that are hidden or have used up their
 * allowed showings. Per-task show counts, hide deadlines and the last shown task id are kept in
 * hideResult and saved as JSON under "account_push_hides" after each change. init must finish and
 * call listener.onSuccess before next or setNeverShow is used, because hideResult is only loaded
 * in that callback. Each next call fills the window from pushEntities, prunes it at the start of a
 * round, picks the task at circleIndex, counts the showing and saves.
 */
package com.belnelin.huluz.business;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.entity.task.TaskPushEntity;
import com.belnelin.huluz.entity.task.TaskPushHideEntity;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.ad.RGetPushTaskRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.TaskPushHideResult;
import com.belnelin.huluz.http.result.task.TaskPushListResult;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.util.HttpHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskPush {

    /**
     * Size of the rotation window, 7 unless the "pushTaskCircleCount" config item parses as an
     * integer.
     */
    private int circleCount = 7; //每轮轮询的任务数
    private int circleIndex;    //当前轮询位置
    /**
     * Holds milliseconds, not seconds: the default is 5 * 60 * 1000 = 300000 ms.
     */
    private int hideSecond = 5 * 60 * 1000; // 隐藏时间
    private List<TaskPushEntity> pushEntities;   //全部推广任务
    private List<TaskPushEntity> circleEntities; //轮询任务任务
    /**
     * Next position in pushEntities to consider; it only moves forward, so each fetched task can
     * enter the window at most once per init.
     */
    private int pushIndex; //取任务坐标
    private Activity activity;
    private TaskPushHideResult hideResult;
    private TaskPushListener listener;

    /**
     * True until the first next after init has tried to resume after the saved lastAdId.
     */
    private boolean withLastAdId = true;

    public interface TaskPushListener {
        void onSuccess();

        void onError();
    }

    public TaskPush(Activity activity, TaskPushListener listener) {
        this.activity = activity;
        this.listener = listener;
        // A value that fails to parse is ignored and the default stays.
        String pushTaskCircleCount = CommManager.getConfigItem("pushTaskCircleCount");
        if (!TextUtils.isEmpty(pushTaskCircleCount)) {
            try {
                circleCount = Integer.valueOf(pushTaskCircleCount);
            } catch (Exception e) {
            }
        }
        String pushTaskHideMinute = CommManager.getConfigItem("pushTaskHideMinute");
        if (!TextUtils.isEmpty(pushTaskHideMinute)) {
            try {
                // The config gives minutes, converted to milliseconds: "10" becomes 600000.
                hideSecond = Integer.valueOf(pushTaskHideMinute) * 60 * 1000;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resets all rotation state before the request, so a next call made before the response
     * arrives finds empty lists and returns null.
     */
    public void init(int isSmall) {

        pushIndex = 0;
        circleIndex = 0;
        pushEntities = new ArrayList<>();
        circleEntities = new ArrayList<>();
        withLastAdId = true;

        HttpHelper.sendRequest(new RGetPushTaskRequest(isSmall), new YdAsyncHttpResponseHandler(activity, TaskPushListResult.class) {
            @Override
            public void onAFinish() {
            }

            @Override
            public void onASuccess(BaseResult result) {
                TaskPushListResult dataResult = (TaskPushListResult) result;
                // On a failed or empty response, pushEntities stays as the empty list set above.
                if (dataResult == null || !dataResult.isSuccess() || dataResult.data == null || dataResult.data.size() <= 0) {
                    MiscUtil.toastShortShow(activity, "操作失败..");
                    listener.onError();
                    return;
                }
                pushEntities = dataResult.data;

                // Saved hide records are reused across sessions; with nothing saved, an empty
                // record list is started.
                String strData = YdApplication.getInstance().getString("account_push_hides");
                if (TextUtils.isEmpty(strData)) {
                    hideResult = new TaskPushHideResult();
                    hideResult.data = new ArrayList<>();
                } else {
                    hideResult = JSON.parseObject(strData, TaskPushHideResult.class);
                }

                // Drops records for ads missing from the new list; the removal is only in memory
                // until the next save.
                Iterator<TaskPushHideEntity> iterator = hideResult.data.iterator();
                while (iterator.hasNext()) {
                    TaskPushHideEntity hideEntity = iterator.next();
                    TaskPushEntity tpe = getPushEntity(hideEntity.adId);
                    if (tpe == null) {
                        iterator.remove();
                    }
                }
                // 数据拉取成功回调
                listener.onSuccess();
            }

            @Override
            public void onAError() {
                MiscUtil.toastShortShow(activity, "操作失败...");
                // 数据拉取失败回调
                listener.onError();
            }
        });
    }

    /**
     * 设置任务不在展示
     */
    public void setNeverShow(int adId, boolean isNever) {
        // A permanent request hides for 24 * 3600 * 1000 = 86400000 ms (one day), otherwise for
        // hideSecond.
        long finalHideTime = isNever ? 24 * 3600 * 1000 : hideSecond;
        TaskPushHideEntity hideEntity = null;
        for (TaskPushHideEntity ent : hideResult.data) {
            if (adId == ent.adId) {
                ent.disposeAt = System.currentTimeMillis() + finalHideTime;
                // Resetting the count means the ad starts from zero showings once the hide
                // expires.
                ent.weightUsed = 0;
                hideEntity = ent;
                break;
            }
        }
        if (hideEntity == null) {
            hideEntity = new TaskPushHideEntity();
            hideEntity.adId = adId;
            hideEntity.disposeAt = System.currentTimeMillis() + finalHideTime;
            hideEntity.weightUsed = 0;
            hideResult.data.add(hideEntity);
        }

        // The whole record, including lastAdId, is rewritten on every call.
        String setNeverShowAdIdJson = JSON.toJSONString(hideResult);
        YdApplication.getInstance().saveString("account_push_hides", setNeverShowAdIdJson);
    }

    /**
     * 设置计算数
     */
    private void setWeightUsed(int adId, int weightUsed) {
        // Unlike setNeverShow, this leaves disposeAt of an existing record unchanged.
        TaskPushHideEntity hideEntity = null;
        for (TaskPushHideEntity ent : hideResult.data) {
            if (adId == ent.adId) {
                ent.weightUsed = weightUsed;
                hideEntity = ent;
                break;
            }
        }
        if (hideEntity == null) {
            hideEntity = new TaskPushHideEntity();
            hideEntity.adId = adId;
            hideEntity.weightUsed = weightUsed;
            hideResult.data.add(hideEntity);
        }
        String setJson = JSON.toJSONString(hideResult);
        YdApplication.getInstance().saveString("account_push_hides", setJson);
    }

    /**
     * Linear scan returning the first match, or null if the ad is not in the fetched list.
     */
    private TaskPushEntity getPushEntity(int adId) {
        for (int i = 0; i < pushEntities.size(); i++) {
            if (adId == pushEntities.get(i).adId) {
                return pushEntities.get(i);
            }
        }
        return null;
    }

    private TaskPushHideEntity getHideEntity(int adId) {
        if (hideResult != null && hideResult.data != null) {
            for (int i = 0; i < hideResult.data.size(); i++) {
                if (adId == hideResult.data.get(i).adId) {
                    return hideResult.data.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Hidden only while disposeAt is later than now; expired records stay in the list and keep
     * their counts.
     */
    private boolean isInHide(int adId) {
        if (hideResult != null && hideResult.data != null) {
            Iterator<TaskPushHideEntity> iterator = hideResult.data.iterator();
            while (iterator.hasNext()) {
                TaskPushHideEntity hideEntity = iterator.next();
                if (hideEntity.adId == adId) {
                    if (hideEntity.disposeAt > System.currentTimeMillis()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /***
     * 返回轮询中的下一个任务
     */
    public TaskPushEntity next() {

        //循环穿孔出要轮播的指定次数的任务 后续不足的会进行补足
        while (circleEntities.size() < circleCount && pushIndex < pushEntities.size()) {
            // Fills the window; pushIndex advances even past skipped tasks, so those are not
            // rechecked until the next init.
            TaskPushEntity info = pushEntities.get(pushIndex);
            if (!isInHide(info.adId) && info.weightUsed < info.weight) {
                circleEntities.add(info);
            }
            pushIndex++;
        }


        // Pruning happens only at the start of a round, when circleIndex has wrapped to 0.
        if (circleIndex == 0) {
            Iterator<TaskPushEntity> iterator = circleEntities.iterator();
            while (iterator.hasNext()) {
                TaskPushEntity en = iterator.next();
                Logger.error("jjj111", "" +
                        en.adId
                        + " " + en.weightUsed
                        + " " + en.weight
                        + " " + isInHide(en.adId));
                if (isInHide(en.adId)) {
                    Logger.error("jjj222", "" + en.adId);
                    //在隐藏时间内
                    iterator.remove();
                } else {
                    TaskPushHideEntity hideEntity = getHideEntity(en.adId);
                    if (hideEntity != null) { //不在隐藏时间内，使用本地记录的已出现次数
                        // The locally saved count replaces the server-side count so showings from
                        // earlier sessions are counted.
                        en.weightUsed = hideEntity.weightUsed;
                    }
                    Logger.error("jjjvvvv", "" +
                            en.adId
                            + " " + en.weightUsed
                            + " " + en.weight);
                    // A task that has reached its weight is hidden for hideSecond and leaves the
                    // window.
                    if (en.weightUsed >= en.weight) {
                        //次数用完，进入隐藏
                        setNeverShow(en.adId, false);
                        iterator.remove();
                    }
                }
            }
        }


        // Refills the slots freed by pruning from the remaining unscanned tasks.
        while (circleEntities.size() < circleCount && pushIndex < pushEntities.size()) {
            TaskPushEntity info = pushEntities.get(pushIndex);
            if (!isInHide(info.adId) && info.weightUsed < info.weight) {
                circleEntities.add(info);
            }
            pushIndex++;
        }
        TaskPushEntity circle = null;
        Logger.error("jjjwithLastAdId", "" + withLastAdId);
        Logger.error("jjjcircleIndex_l", "" + hideResult.lastAdId);
        // Once per init, continues after the task shown last; for a window of 3 with lastAdId at
        // index 2, circleIndex becomes 3, which exceeds 2 and wraps to 0. If lastAdId is not in
        // the window, circleIndex is unchanged.
        if (withLastAdId && hideResult != null && hideResult.lastAdId > 0) {   //从上次展示的任务之后继续轮询
            for (int i = 0; i < circleEntities.size(); i++) {
                TaskPushEntity entity = circleEntities.get(i);
                if (entity.adId == hideResult.lastAdId) {
                    circleIndex = i + 1;
                    if (circleIndex > circleEntities.size() - 1) {
                        circleIndex = 0;
                    }
                    break;
                }
            }
            withLastAdId = false;
        }
        Logger.error("jjjcircleIndex位置", "" + circleIndex);

        // With an empty window nothing is picked, nothing is saved and null is returned.
        if (circleIndex < circleEntities.size()) {
            circle = circleEntities.get(circleIndex);
            TaskPushHideEntity hideEntity = getHideEntity(circle.adId);
            if (hideEntity == null) {
                circle.weightUsed++;
            } else {
                // The saved count plus one takes precedence over the in-memory count.
                circle.weightUsed = hideEntity.weightUsed + 1;
            }
            setWeightUsed(circle.adId, circle.weightUsed);
            // The showing that reaches the weight also starts a hide period.
            if (circle.weightUsed >= circle.weight) {
                setNeverShow(circle.adId, false);
            }

            String adIds = "";
            for (TaskPushEntity en : circleEntities) {
                adIds = adIds + "," + en.adId;
            }
            // Builds a debug summary of the window and positions, stored on the task and logged.
            circle.aaa = circleEntities.size() +
            		" adId" + circle.adId +
                    " 已出现" + circle.weightUsed + " 可出现次数" + circle.weight +
                    " pushIndex" + pushIndex +
                    " circleIndex" + circleIndex + " aaaa" + adIds;
            Logger.error("jjjbbb", "" + circle.aaa);

            //这里是设置下次轮询的开始的位置
            circleIndex++;
            // Wraps to 0 after the last slot: with 4 tasks, index 3 becomes 4, which exceeds 3, so
            // it resets to 0 and triggers pruning on the next call.
            if (circleIndex > circleEntities.size() - 1) {
                circleIndex = 0;
            }
        }
        if (circle != null) {
            // Saved so that a later init can resume the rotation after this task.
            hideResult.lastAdId = circle.adId;      //保存上次轮询任务id
            String lastAdIdJson = JSON.toJSONString(hideResult);
            YdApplication.getInstance().saveString("account_push_hides", lastAdIdJson);
        }
        return circle;
    }
}
