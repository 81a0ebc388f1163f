/*
 * Single-method callback that receives one loaded NewLotteryTaskEntity when it is ready.
 */
package com.belnelin.huluz.newlottery.callback;

import com.belnelin.huluz.newlottery.entity.NewLotteryTaskEntity;

/**
 * @Description 抽奖任务信息回调
 */
public interface LotteryTaskCallback {
    void onTaskLoaded(NewLotteryTaskEntity entity);
}
