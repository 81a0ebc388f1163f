/*
 * Response wrapper that adds a data list of TabCashDataEntity records to the inherited isSuccess
 * and msg.
 */
package com.belnelin.huluz.activity.home.result;

import com.belnelin.huluz.activity.home.entity.TabCashDataEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TabCashDataResult extends BaseResult {
    public List<TabCashDataEntity> data;
}
