/*
 * Response type whose data field holds one EveryDayHongBaoEntity.
 */
package com.belnelin.huluz.everydayhongbao.result;

import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class EverydayHongBaoResult extends BaseResult {

    public EveryDayHongBaoEntity data;
}
