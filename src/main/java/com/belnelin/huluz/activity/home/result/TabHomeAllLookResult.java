/*
 * Response wrapper that adds a data list of TabHomeAllLookEntity rows to the inherited isSuccess
 * and msg.
 */
package com.belnelin.huluz.activity.home.result;

import com.belnelin.huluz.activity.home.entity.TabHomeAllLookEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TabHomeAllLookResult extends BaseResult {
    public List<TabHomeAllLookEntity> data;
}
