/*
 * Response wrapper that adds a data list of HomeBangEntity ranking entries to the inherited
 * isSuccess and msg.
 */
package com.belnelin.huluz.activity.home.result;

import com.belnelin.huluz.activity.home.entity.HomeBangEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TabHomeBangResult extends BaseResult {

    public List<HomeBangEntity> data;
}
