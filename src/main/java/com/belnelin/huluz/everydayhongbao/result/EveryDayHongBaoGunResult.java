/*
 * Response type whose data field holds a list of EveryDayHongBaoGunEntity items.
 */
package com.belnelin.huluz.everydayhongbao.result;

import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoGunEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class EveryDayHongBaoGunResult extends BaseResult {
    /**
     * Public so fastjson can fill it from the body's data key.
     */
    public List<EveryDayHongBaoGunEntity> data;
}
