/*
 * Response type whose data field holds a single EveryDayHongBaoLinquEntity.
 */
package com.belnelin.huluz.everydayhongbao.result;

import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoLinquEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class EveryDayHongLingquResult extends BaseResult {
    public EveryDayHongBaoLinquEntity data;
}
