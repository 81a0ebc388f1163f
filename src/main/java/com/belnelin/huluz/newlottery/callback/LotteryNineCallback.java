/*
 * Single-method callback through which a loaded list of NewLotteryNineEntity items is handed over.
 */
package com.belnelin.huluz.newlottery.callback;

import com.belnelin.huluz.newlottery.entity.NewLotteryNineEntity;

import java.util.List;

/**
 * @Description 九宫信息回调
 */
public interface LotteryNineCallback {
    void onNineLoaded(List<NewLotteryNineEntity> items);
}
