/*
 * Adds to BaseResult a payload holding a single NewLotteryResultEntity.
 */
package com.belnelin.huluz.newlottery.result;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.newlottery.entity.NewLotteryResultEntity;

public class NewLotteryResultResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    /**
     * The field has no initializer, so it stays null until assigned.
     */
    public NewLotteryResultEntity data;

}
