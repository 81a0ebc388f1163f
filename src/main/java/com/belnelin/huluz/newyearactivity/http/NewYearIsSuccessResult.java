/*
 * Response wrapper whose data field holds the grab outcome entity.
 */
package com.belnelin.huluz.newyearactivity.http;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.newyearactivity.entity.NewYearIsSuccessEntity;

public class NewYearIsSuccessResult extends BaseResult {
    public NewYearIsSuccessEntity data;
}
