/*
 * Response wrapper whose data field holds the seconds entity returned by the server.
 */
package com.belnelin.huluz.newyearactivity.http;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.newyearactivity.entity.NewYearSecondEntity;

public class NewYearSecondResult extends BaseResult {
    public NewYearSecondEntity data;
}
