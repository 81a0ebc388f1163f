/*
 * Receives the result of the todayTask_reward config lookup for the today-task panel. With no
 * value, it fills the shared list with the default lottery-based steps. With a value, it asks
 * TaskDialogHelper for the two switch tags and passes the value to a SwitchResultCallback, which
 * builds the steps.
 */
package com.belnelin.huluz.activity.task;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.entity.task.TaskDialogStep;
import com.belnelin.huluz.manager.TaskDialogHelper;

import java.util.List;

class TodayTaskConfigCallback implements LoadingCallback{

        final TaskDialogActivity activity;
        final List list;
        TodayTaskConfigCallback(TaskDialogActivity activity, List list){
            this.activity = activity;
            this.list = list;
        }

        @Override
        public void onLoadingStart() {
            activity.todayRewardText.setText(StringUtil.formatFloatGrouped(13f, 2) + "元");
            String lotteryTime = TaskDialogHelper.getInstance().getConfigValue("todayTask_lotteryTime");
            // A blank lotteryTime falls back to a count of 5.
            if (StringUtil.isNotBlank(lotteryTime)) {
                list.add(new TaskDialogStep("抽奖" + lotteryTime + "次", "完成抽奖"));
            } else {
                list.add(new TaskDialogStep("抽奖5次", "完成抽奖"));
            }
            list.add(new TaskDialogStep("打开试玩", "+0.2~12元"));
            list.add(new TaskDialogStep("领取额外奖励", "+" + activity.extraReward+"~1元"));
            activity.todayAdapter.replaceAll(list);
        }

        @Override
        public void onLoadingMessage(String message) {
            // The config string is not parsed here; SwitchResultCallback or applyTodayConfig
            // parses it only after the tags arrive or fail.
            TaskDialogHelper.getInstance().loadConfigList(activity.activity, new String[]{"toDayDailyTask_switch", "toDayDailyTask_videoTimes"}, new SwitchResultCallback(this, message));
        }
    }
