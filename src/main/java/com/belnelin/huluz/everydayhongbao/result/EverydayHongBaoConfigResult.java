/*
 * Response type whose data field holds a list of EveryDayHongBaoConfigEntity items.
 */
package com.belnelin.huluz.everydayhongbao.result;

import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoConfigEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class EverydayHongBaoConfigResult extends BaseResult {
    public List<EveryDayHongBaoConfigEntity> data;
}
