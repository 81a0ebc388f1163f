/*
 * Adds to BaseResult a payload holding a list of NewLotteryRollEntity items.
 */
package com.belnelin.huluz.newlottery.result;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.newlottery.entity.NewLotteryRollEntity;

import java.util.List;

public class NewLotteryRollResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    /**
     * The field has no initializer, so it stays null until something assigns it.
     */
    public List<NewLotteryRollEntity> data;

}
