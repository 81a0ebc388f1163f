/*
 * Single-method callback that receives one loaded NewLotteryResultEntity when it is ready.
 */
package com.belnelin.huluz.newlottery.callback;

import com.belnelin.huluz.newlottery.entity.NewLotteryResultEntity;

/**
 * @Description 抽奖结果回调
 */
public interface LotteryResultCallback {
    void onResultLoaded(NewLotteryResultEntity entity);
}
