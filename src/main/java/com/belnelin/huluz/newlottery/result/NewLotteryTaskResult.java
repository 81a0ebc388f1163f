/*
 * Adds to BaseResult a payload holding a single NewLotteryTaskEntity.
 */
package com.belnelin.huluz.newlottery.result;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.newlottery.entity.NewLotteryTaskEntity;

public class NewLotteryTaskResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    /**
     * The field has no initializer, so it stays null until assigned.
     */
    public NewLotteryTaskEntity data;

}
