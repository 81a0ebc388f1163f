/*
 * Decides which step list the today-task panel shows, once TaskDialogHelper returns the two tags.
 * If the first tag is "1", it parses configValue as the extra reward and builds a video-based step
 * list into the list it shares with TodayTaskConfigCallback. If the first tag is anything else, or
 * the tags fail to load, it hands the same value to TaskDialogActivity.applyTodayConfig, which
 * builds the lottery-based list.
 */
package com.belnelin.huluz.activity.task;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.entity.task.TaskDialogStep;

import java.util.List;

class SwitchResultCallback implements TagListListener{
        final TodayTaskConfigCallback outer;
        final String configValue;

        SwitchResultCallback(TodayTaskConfigCallback outer, String configValue){
            this.outer = outer;
            this.configValue = configValue;
        }

        @Override
        public void onTagsLoaded(List<String> list) {
            // The "1" switch selects the video steps. Any other first tag, including a blank one,
            // falls back to applyTodayConfig.
            if(StringUtil.isNotBlank(list.get(0)) && list.get(0).equals("1")){
                try {
                    outer.activity.extraReward = Float.valueOf(configValue);
                    outer.activity.todayRewardText.setText(StringUtil.formatFloatGrouped(13f, 2) + "元");
                    // The second tag sets the watch count, so "3" gives a step of 观看3次. A blank
                    // tag falls back to 2.
                    if(StringUtil.isNotBlank(list.get(1))){
                        outer.list.add(new TaskDialogStep("观看"+Integer.valueOf(list.get(1))+"次", "完成观看"));
                    }else{
                        outer.list.add(new TaskDialogStep("观看2次", "完成观看"));
                    }
                    outer.list.add(new TaskDialogStep("打开试玩", "+0.2~12元"));
                    outer.list.add(new TaskDialogStep("领取额外奖励", "+" + outer.activity.extraReward+"~1元"));
                    outer.activity.todayAdapter.replaceAll(outer.list);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    outer.activity.todayRewardText.setText(StringUtil.formatFloatGrouped(12f, 2) + "元");
                }
            }else{
                outer.activity.applyTodayConfig(configValue, outer.list);
            }
        }

        @Override
        public void onTagsError() {
            outer.activity.applyTodayConfig(configValue, outer.list);
        }
    }
