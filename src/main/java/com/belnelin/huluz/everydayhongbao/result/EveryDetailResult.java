/*
 * Response type whose data field holds one EveryDayDetailEntity.
 */
package com.belnelin.huluz.everydayhongbao.result;

import com.belnelin.huluz.everydayhongbao.entity.EveryDayDetailEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class EveryDetailResult extends BaseResult {
    public EveryDayDetailEntity data;
}
