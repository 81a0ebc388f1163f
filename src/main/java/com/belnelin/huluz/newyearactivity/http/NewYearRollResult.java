/*
 * Response wrapper whose data field holds the list of scroll entries.
 */
package com.belnelin.huluz.newyearactivity.http;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.newyearactivity.entity.NewYearRollEntity;

import java.util.List;

public class NewYearRollResult extends BaseResult {
    public List<NewYearRollEntity> data;
}
