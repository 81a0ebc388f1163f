/*
 * Single-method callback that receives one loaded NewLotteryShowEntity when it is ready.
 */
package com.belnelin.huluz.newlottery.callback;

import com.belnelin.huluz.newlottery.entity.NewLotteryShowEntity;

/**
 * @Description 抽奖展示信息回调
 */
public interface LotteryShowCallback {
    void onShowLoaded(NewLotteryShowEntity entity);
}
