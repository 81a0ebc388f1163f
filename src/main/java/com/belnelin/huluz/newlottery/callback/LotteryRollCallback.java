/*
 * Single-method callback through which a loaded list of NewLotteryRollEntity items is handed over.
 */
package com.belnelin.huluz.newlottery.callback;

import com.belnelin.huluz.newlottery.entity.NewLotteryRollEntity;

import java.util.List;

/**
 * @Description 滚动信息回调
 */
public interface LotteryRollCallback {
    void onRollLoaded(List<NewLotteryRollEntity> items);
}
