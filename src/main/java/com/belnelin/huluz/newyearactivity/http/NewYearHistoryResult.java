/*
 * Response wrapper whose data field carries the list of the user's red-envelope history entries.
 */
package com.belnelin.huluz.newyearactivity.http;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.newyearactivity.entity.NewYearHistoryEntity;

import java.util.List;

public class NewYearHistoryResult extends BaseResult {
    public List<NewYearHistoryEntity> data;
}
