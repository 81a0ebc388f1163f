/*
 * Response wrapper whose data field holds the parsed session configuration entity.
 */
package com.belnelin.huluz.newyearactivity.http;

import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.newyearactivity.entity.NewYearConfigEntity;

public class NewYearConfigResult extends BaseResult {
    public NewYearConfigEntity data;
}
