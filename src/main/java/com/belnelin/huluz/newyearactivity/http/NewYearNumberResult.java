/*
 * Response wrapper whose data field holds the current-session status entity.
 */
package com.belnelin.huluz.newyearactivity.http;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.newyearactivity.entity.NewYearCurrentSessionEntity;

public class NewYearNumberResult extends BaseResult {
    public NewYearCurrentSessionEntity data;
}
