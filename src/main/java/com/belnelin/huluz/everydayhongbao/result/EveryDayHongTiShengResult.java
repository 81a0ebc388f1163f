/*
 * Response type whose data field holds one EveryDayTiShengEntity.
 */
package com.belnelin.huluz.everydayhongbao.result;

import com.belnelin.huluz.everydayhongbao.entity.EveryDayTiShengEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class EveryDayHongTiShengResult extends BaseResult {
    public EveryDayTiShengEntity data;
}
